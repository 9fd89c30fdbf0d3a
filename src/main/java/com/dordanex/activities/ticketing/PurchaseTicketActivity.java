/*
 * Runs the checkout screen for buying a quantity of one ticket type for an event. onCreate reads
 * the event id, ticket type and quantity from the intent, then starts two independent requests:
 * one loads the event for the toolbar title, the other fetches a sale whose payment methods and
 * prices fill the screen. Picking a payment method from the list enables the confirm button, and
 * confirming sends the sale id and method id to the server. Success, or a free sale once both
 * requests have returned, records the tickets on the current user and opens the success screen.
 */
package com.dordanex.activities.ticketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.PaymentMethodAdditionActivity;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.attendance.EventLoader;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.PaymentMethod;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.Ticket;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.request.TicketPurchaseRequest;
import com.dordanex.ui.adapters.tickets.PaymentMethodAdapter;
import com.dordanex.ui.viewHolder.ticketing.PaymentMethodViewHolder;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.dordanex.view.LoadingButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * Acts as the selection listener for the payment method list, keeping one selected method and its
 * row in the fields below.
 */
public class PurchaseTicketActivity extends NetworkAwareActivity implements PaymentMethodViewHolder.PaymentMethodSelectionListener {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    @InjectView(R.id.recycler_payment_methods)
    protected RecyclerView rvPaymentMethods;

    @InjectView(R.id.btn_confirm_purchase)
    protected LoadingButton vBtnConfirmPurchase;

    @InjectView(R.id.progress_bar)
    protected View vLoading;

    @InjectView(R.id.progress_bar_text)
    protected TextView vLoadingText;
    /**
     * Built from the sale's payment methods in showSaleDetails, so it is null until the sale has
     * loaded.
     */
    protected PaymentMethodAdapter paymentMethodsAdapter;
    protected LinearLayoutManager layoutManager;

    @InjectView(R.id.total_price_value)
    protected TextView vTotalPriceText;

    @InjectView(R.id.subtotal_price_value)
    protected TextView vSubtotalPriceText;

    @InjectView(R.id.management_fee_value)
    protected TextView vManagementFeeText;

    protected int eventId;
    /**
     * Filled by loadEvent's callback; goToPurchaseSuccess and goToAddPaymentMethod read its name,
     * so they need it loaded first.
     */
    protected Event event;
    protected TicketType ticketType;
    protected int quantity;
    /**
     * Set when the sale request succeeds; confirmSalePurchase, goToAddPaymentMethod and
     * goToPurchaseSuccess read it directly, so it must be loaded before they run.
     */
    protected Sale sale;
    /**
     * Null until a row is picked, which keeps the confirm button disabled; the holder is kept so
     * the previous row can be deselected on the next pick.
     */
    protected PaymentMethod selectedPaymentMethod;
    protected PaymentMethodViewHolder selectedPaymentMethodViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_purchase);

        // Injection has to come before setSupportActionBar, since vAppBar is null until the views
        // are bound.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extras must be read first because both loads below use eventId, ticketType and
        // quantity; the two requests then run in parallel and may finish in either order.
        readIntentExtras();
        loadEvent();
        loadSale();
    }

    /**
     * Requests a sale for the chosen ticket type and quantity with the stored access token;
     * success drives the price and payment-method display, failure closes the screen.
     */
    protected void loadSale() {
        DordanexApplication.getAppComponent().getPrivateService().getSale(this.eventId,
                this.ticketType.getIdTicketType(),
                this.quantity,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object loadedSale, Response response) {
                handleSaleLoaded((Sale) loadedSale, response);
            }

            // A free sale needs no payment method, so it goes straight to the success screen
            // (once the event is loaded; otherwise onEventLoaded does it).
            public void handleSaleLoaded(Sale sale, Response response) {
                PurchaseTicketActivity.this.sale = sale;
                if (PurchaseTicketActivity.this.sale.isFree() && event != null) {
                    goToPurchaseSuccess();
                }
                showSaleDetails();
            }

            @Override
            public void handleError(ErrorResponse errorResponse) {
                // Without a sale there is nothing to show, so the error code and message are
                // logged and the activity finishes.
                ErrorReporter.logException(new Exception("Cannot create sale with error: " + errorResponse.getCode() + " - " + errorResponse.getMessage()));
                PurchaseTicketActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.btn_confirm_purchase)
    protected void confirmSalePurchase() {
        // The spinner and loading text stay visible until the server answers; they are hidden
        // again only on error, since success leaves the screen.
        vBtnConfirmPurchase.setLoading(true);
        vLoading.setVisibility(View.VISIBLE);
        vLoadingText.setVisibility(View.VISIBLE);

        List<TicketPurchaseRequest> list = new ArrayList<>();
        TicketPurchaseRequest purchaseEntry = new TicketPurchaseRequest(this.ticketType.getIdTicketType(), this.quantity);
        list.add(purchaseEntry);
        
        // Only the sale id and payment method id are sent, so both sale and selectedPaymentMethod
        // must be set; updateConfirmButton ties the button's enabled state to the selection.
        DordanexApplication.getAppComponent().getPrivateService().confirmSalePurchase(
                                                        this.sale.getIdSale(),
                                                        this.selectedPaymentMethod.getIdPaymentMethod(),
                                                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                                                    new ApiCallback() {
            @Override
            public void success(Object result, Response response) {
                goToPurchaseSuccess();
            }

            @Override
            public void handleError(ErrorResponse errorResponse) {
                // Restores the idle state so the user can retry, then shows the error screen on
                // top without finishing this activity.
                vBtnConfirmPurchase.setLoading(false);
                vLoading.setVisibility(View.GONE);
                vLoadingText.setVisibility(View.GONE);

                Intent intentSaleError = new Intent(PurchaseTicketActivity.this, PurchaseErrorActivity.class);
                PurchaseTicketActivity.this.startActivity(intentSaleError);
            }
        });
    }

    /**
     * Each ticket in the sale becomes an EventTicket carrying the event id and the ticket type's
     * name, description, instructions and conditions, so a sale with three tickets adds three
     * entries to the current user.
     */
    protected void goToPurchaseSuccess() {
        ArrayList<EventTicket> eventTickets = new ArrayList<>();
        for (Ticket txTicket : this.sale.getTickets()) {
            eventTickets.add(new EventTicket(txTicket, eventId, ticketType.getName(), ticketType.getShortDescription(),
                    ticketType.getInstructions(), ticketType.getConditions()));
        }

        DordanexApplication.getCurrentUser().addTickets(eventTickets);

        // Send to success
        Intent intent = new Intent(this, PurchaseSuccessActivity.class);
        // The success screen gets the event, ticket type, quantity and sale total; event must be
        // loaded here because its name is read.
        intent.putExtra("com.dordanex.id_event", this.eventId);
        intent.putExtra("com.dordanex.event_name", this.event.getName());
        intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(this.ticketType));
        intent.putExtra("com.dordanex.quantity", this.quantity);
        intent.putExtra("com.dordanex.sale_amount", this.sale.getTotalAmount());
        startActivity(intent);

        // The result code tells the calling screen a purchase happened before this screen closes.
        setResult(EventDetailActivity.purchaseResultCode);
        finish();
    }

    protected void showSaleDetails() {
        // The adapter receives this activity as listener, so row taps reach
        // onPaymentMethodSelected.
        this.paymentMethodsAdapter = new PaymentMethodAdapter(this, this.sale.getPaymentMethods(), this);
        this.rvPaymentMethods.setAdapter(this.paymentMethodsAdapter);

        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setAutoMeasureEnabled(true);
        this.rvPaymentMethods.setLayoutManager(new LinearLayoutManager(this));

        TextFormatter textFormatter = new TextFormatter();

        // Set price values
        this.vTotalPriceText.setText(textFormatter.formatPriceValue(this, sale.getTotalAmount()));
        // Subtotal is unit final price times quantity: with a final price of 25 and quantity 2,
        // subtotal_format gets the formatted 50, then 2, then the formatted 25.
        this.vSubtotalPriceText.setText(getString(R.string.subtotal_format,
                textFormatter.formatPriceValue(this, ticketType.getTicketFinalPrice() * this.quantity),
                this.quantity,
                textFormatter.formatPriceValue(this, ticketType.getTicketFinalPrice())));
        // The fee is per ticket times quantity, so a fee of 1.5 and quantity 2 shows 3; the total
        // above comes from the sale, not from this arithmetic.
        this.vManagementFeeText.setText(textFormatter.formatPriceValue(this, ticketType.getTicketManagementFee() * this.quantity));

        // Sets the button to match any current selection, then hides the spinner now that the sale
        // is displayed.
        updateConfirmButton();
        vLoading.setVisibility(View.GONE);
    }

    protected void updateConfirmButton() {
        boolean hasPaymentMethodSelected = this.selectedPaymentMethod != null;

        // A disabled button is also greyed with the light text color, so the missing payment
        // method is visible.
        int buttonColor = (hasPaymentMethodSelected) ? R.color.palette_secondary_500 : R.color.text_light;
        this.vBtnConfirmPurchase.setEnabled(hasPaymentMethodSelected);
        this.vBtnConfirmPurchase.setClickable(hasPaymentMethodSelected);
        this.vBtnConfirmPurchase.setBackgroundColor(getResources().getColor(buttonColor));
    }

    @OnClick(R.id.btn_add_payment_method)
    protected void goToAddPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodAdditionActivity.class);
        intent.putExtra("com.dordanex.id_event", this.eventId);
        intent.putExtra("com.dordanex.event_name", this.event.getName());
        intent.putExtra("com.dordanex.sale", Parcels.wrap(this.sale));
        intent.putExtra("com.dordanex.purchasing_ticket", Parcels.wrap(this.ticketType));
        intent.putExtra("com.dordanex.quantity", this.quantity);
        intent.putExtra("com.dordanex.sale_amount", this.sale.getTotalAmount());
        // Hands over the loaded sale and purchase details; request code 54654 is matched in
        // onActivityResult to decide whether this screen should close too.
        startActivityForResult(intent, 54654);
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the id and quantity; ticketType is unwrapped from a
        // Parceler wrapper, and loadSale reads its id right away.
        this.eventId = intent.getIntExtra("com.dordanex.id_event", 0);
        this.ticketType = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasing_ticket"));
        this.quantity = intent.getIntExtra("com.dordanex.quantity", 0);
    }

    protected void loadEvent() {
        EventLoader eventLoader = new EventLoader();
        eventLoader.loadEvent(eventId, new EventLoader.EventLoadListener() {
            @Override
            public void onEventLoaded(LocatedEvent loadedEvent) {
                event = loadedEvent;
                showEventInfo();
                // Covers the sale arriving before the event: a free sale's redirect waited for the
                // event and happens now.
                if (sale != null && sale.isFree()) {
                    goToPurchaseSuccess();
                }
            }

            @Override
            public void onEventFailed() {
                ErrorReporter.logException(new Exception("Cannot load event info."));
            }
        });
    }

    /**
     * Title is the event name; the subtitle pairs start and end times, and an early-morning start
     * is shown on the previous day with the night time format.
     */
    protected void showEventInfo() {
        try {
            TextFormatter formatter = new TextFormatter();
            ActionBar actionBar = getSupportActionBar();
            Date eventStartDate = this.event.getEventStartDate();
            boolean isTimeEarlyInTheMorning = DateUtils.isEarlyMorning(eventStartDate);
            actionBar.setTitle(this.event.getName());
            actionBar.setSubtitle(formatter.normalizeText(getString(R.string.show_card_times,
                    formatter.formatDate(DateUtils.previousDayIfEarly(eventStartDate),
                            getString(isTimeEarlyInTheMorning ?
                                    R.string.dates_format_time_in_day_night :
                                    R.string.dates_format_time_in_day)),
                    formatter.formatDate(event.getEventEndDate(), getString(R.string.dates_format_time)))));
        } catch (NullPointerException e) {
            // A null along the way, such as event or the action bar, is logged instead of crashing
            // the screen.
            ErrorReporter.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 54654:
                if (Activity.RESULT_OK == resultCode) {
                    // Closes only on RESULT_OK with the returned status extra equal to 1; any
                    // other outcome leaves the user here to choose again.
                    if (1 == data.getIntExtra("com.dordanex.authorization_status", 0)) {
                        setResult(EventDetailActivity.purchaseResultCode);
                        finish();
                    }
                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod, PaymentMethodViewHolder paymentMethodViewHolder) {
        // If is a change of payment method selected, then remove selection from last one
        if (this.selectedPaymentMethodViewHolder != null) {
            // Keeps the list to a single highlighted row.
            this.selectedPaymentMethodViewHolder.setSelected(false);
        }

        this.selectedPaymentMethod = paymentMethod;
        this.selectedPaymentMethodViewHolder = paymentMethodViewHolder;
        this.selectedPaymentMethodViewHolder.setSelected(true);
        updateConfirmButton();
    }
}
