/*
 * Runs the purchase of festival tickets. It reads the festival id, ticket type and quantity from
 * the intent, asks the private service to create a sale, then shows the sale's payment methods and
 * price breakdown. Confirming sends the sale id and the chosen payment method to the server. On
 * success the sale's tickets are stored on the current user and the festival success screen opens;
 * on failure the error screen opens. The festival itself loads separately and only titles the
 * action bar, so festival may still be null when later steps run.
 */
package com.dordanex.activities.ticketing;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.PaymentMethodAdditionFestivalActivity;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.model.ticketing.FestivalTicketType;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.Ticket;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.tickets.PaymentMethodAdapter;
import com.dordanex.util.TextFormatter;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class PurchaseFestivalTicketActivity extends PurchaseTicketActivity {

    protected int festivalId;
    protected FestivalTicketType ticketType;
    protected Festival festival;

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();

        // Reads festival keys rather than event keys; a missing id or quantity becomes 0 and a
        // missing ticket type becomes null.
        festivalId = intent.getIntExtra("com.dordanex.id_festival", 0);
        ticketType = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.id_festival_ticket_type"));
        quantity = intent.getIntExtra("com.dordanex.quantity", 0);
    }

    @Override
    protected void loadSale() {
        // Creates a server sale for the chosen ticket type and quantity using the stored access
        // token; the result arrives asynchronously in the callback below.
        DordanexApplication.getAppComponent().getPrivateService().getFestivalSale(AppConstants.APP_ID, festivalId,
                ticketType.getIdTicketType(), quantity, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {

            @Override
            public void success(Object o, Response response) {
                // The callback receives an untyped object, so it is cast to Sale here.
                onSaleCreated((Sale) o, response);
            }

            public void onSaleCreated(Sale sale, Response response) {
                // The sale must be stored before showSaleDetails runs, because that method and the
                // later confirmation read payment methods, totals and the sale id from it.
                PurchaseFestivalTicketActivity.this.sale = sale;
                PurchaseFestivalTicketActivity.this.showSaleDetails();
            }

            @Override
            public void handleError(ErrorResponse error) {
                // Without a sale the screen cannot continue, so the error code and message are
                // logged and the activity closes.
                ErrorReporter.logException(new Exception("Cannot create sale with error: " + error.getCode() + " - " + error.getMessage()));
                finish();
            }
        });
    }

    @Override
    @OnClick(R.id.btn_confirm_purchase)
    protected void confirmSalePurchase() {
        // The button and loading overlay show progress until the server answers; only the error
        // path turns them off, since success leaves the screen.
        vBtnConfirmPurchase.setLoading(true);
        vLoading.setVisibility(View.VISIBLE);
        vLoadingText.setVisibility(View.VISIBLE);


        // Needs both a created sale and a selected payment method, whose ids are sent with the
        // access token.
        DordanexApplication.getAppComponent().getPrivateService().confirmFestivalSalePurchase(AppConstants.APP_ID,
                sale.getIdSale(), selectedPaymentMethod.getIdPaymentMethod(),
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                goToPurchaseSuccess();
            }

            @Override
            public void handleError(ErrorResponse error) {
                vBtnConfirmPurchase.setLoading(false);
                vLoading.setVisibility(View.GONE);
                vLoadingText.setVisibility(View.GONE);

                // The error screen opens on top of this one, so closing it returns here with the
                // payment choice still available.
                Intent purchaseError = new Intent(PurchaseFestivalTicketActivity.this, PurchaseErrorActivity.class);
                startActivity(purchaseError);
            }
        });
    }

    @Override
    protected void goToPurchaseSuccess() {
        // Wraps each ticket of the sale with the festival id and the ticket type's name,
        // descriptions, instructions and conditions. A sale of two tickets therefore yields two
        // FestivalTicket entries sharing the same type details.
        ArrayList<FestivalTicket> tickets = new ArrayList<>();

        for (Ticket t : sale.getTickets()) {
            tickets.add(
                    new FestivalTicket(t, festivalId, ticketType.getName(), ticketType.getShortDescription(),
                            ticketType.getInstructions(), ticketType.getConditions()));
        }

        // Stores the new tickets on the current user before leaving, so later screens reading that
        // user see them.
        DordanexApplication.getCurrentUser().addFestivalTickets(tickets);


        Intent confirmationIntent = new Intent(this, PurchaseFestivalSuccessActivity.class);
        confirmationIntent.putExtra("com.dordanex.id_festival", festivalId);
        // The festival loads asynchronously and may not have arrived yet, in which case this extra
        // is null.
        confirmationIntent.putExtra("festival_name", festival != null ? festival.getName() : null);
        confirmationIntent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(ticketType));
        confirmationIntent.putExtra("com.dordanex.quantity", quantity);
        confirmationIntent.putExtra("com.dordanex.sale_amount", sale.getTotalAmount());
        // In white-label builds the success screen's result is forwarded to whichever activity
        // started this purchase.
        if (AppConstants.IS_WHITE_LABEL)
            confirmationIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(confirmationIntent);

        // Reports the purchase result code to the caller and closes, leaving the success screen in
        // its place.
        setResult(EventDetailActivity.purchaseResultCode);
        finish();
    }

    @Override
    protected void showSaleDetails() {
        // Rebuilds the payment method list from the sale each time sale details are shown, with
        // this activity passed as the adapter's listener argument.
        paymentMethodsAdapter = new PaymentMethodAdapter(this, sale.getPaymentMethods(), this);
        rvPaymentMethods.setAdapter(paymentMethodsAdapter);

        layoutManager = new LinearLayoutManager(PurchaseFestivalTicketActivity.this);
        layoutManager.setAutoMeasureEnabled(true);
        rvPaymentMethods.setLayoutManager(new LinearLayoutManager(PurchaseFestivalTicketActivity.this));

        TextFormatter textFormatter = new TextFormatter();

        vTotalPriceText.setText(textFormatter.formatPriceValue(this, sale.getTotalAmount()));
        // The subtotal is the unit final price times quantity, so a price of 20 with quantity 3
        // passes the format the values 60, 3 and 20.
        vSubtotalPriceText.setText(getString(R.string.subtotal_format,
                textFormatter.formatPriceValue(this, ticketType.getTicketFinalPrice() * quantity), quantity, textFormatter.formatPriceValue(this, ticketType.getTicketFinalPrice())));

        // The fee is charged per ticket, so a fee of 1.5 with quantity 3 shows the formatted value
        // of 4.5.
        vManagementFeeText.setText(textFormatter.formatPriceValue(this, ticketType.getTicketManagementFee() * quantity));

        // Runs once the sale and adapter are in place, just before the loading overlay is hidden.
        updateConfirmButton();

        vLoading.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.btn_add_payment_method)
    protected void goToAddPaymentMethod() {
        // Passes everything the addition screen needs to continue the same sale: festival id and
        // name, the sale, ticket type, quantity and total.
        Intent newPmIntent = new Intent(PurchaseFestivalTicketActivity.this, PaymentMethodAdditionFestivalActivity.class);
        newPmIntent.putExtra("com.dordanex.id_festival", festivalId);
        newPmIntent.putExtra("festival_name", festival != null ? festival.getName() : null);
        newPmIntent.putExtra("com.dordanex.sale", Parcels.wrap(sale));
        newPmIntent.putExtra("com.dordanex.id_festival_ticket_type", Parcels.wrap(ticketType));
        newPmIntent.putExtra("com.dordanex.quantity", quantity);
        newPmIntent.putExtra("com.dordanex.sale_amount", sale.getTotalAmount());

        // White-label builds forward the result and close this screen, so the addition screen
        // reports back to the original caller; other builds wait for a result under request code
        // 54654.
        if (AppConstants.IS_WHITE_LABEL) {
            newPmIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(newPmIntent);
            finish();
        } else {
            startActivityForResult(newPmIntent, 54654);
        }
    }

    @Override
    protected void loadEvent() {
        // Only a successful load sets festival; on failure it stays null and the name extras sent
        // to later screens are null.
        new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
            @Override
            public void onFestivalLoaded(Festival loadedFestival) {

                festival = loadedFestival;

                showEventInfo();
            }

            @Override
            public void onFestivalFailed(ErrorResponse error) {
                ErrorReporter.logException(new Exception("Cannot load festival info."));
            }
        }, false);
    }

    @Override
    protected void showEventInfo() {
        // A missing action bar or festival raises here and is reported instead of ending the
        // screen.
        try {
            getSupportActionBar().setTitle(festival.getName());
        } catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }
}
