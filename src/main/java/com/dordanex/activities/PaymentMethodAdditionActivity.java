/*
 * Runs the payment step of a ticket purchase. It reads the event, sale, ticket type and quantity
 * from the launching intent, asks the private service to add a payment method for the sale, and
 * loads the returned bank page into a web view by POST. Once that page finishes loading, it polls
 * the authorization status every five seconds until it is approved or declined, then opens the
 * success or error screen. The authorization received from the service is shared by the web view,
 * the polling and the result, which carries status 1 for approved, -1 for declined and 0 when the
 * user backs out.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.Ticket;
import com.dordanex.model.ticketing.TicketAuthorization;
import com.dordanex.model.ticketing.TicketIframe;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.payment.PaymentAuthorizationStatus;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class PaymentMethodAdditionActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.web_view)
    protected WebView vWebView;
    @InjectView(R.id.progress_bar)
    protected View vLoading;

    protected int eventId;
    protected TicketType ticketType;
    protected int quantity;
    protected Sale sale;

    protected TicketAuthorization authorization;
    /**
     * Guards startAuthorizationPolling so that repeated onPageFinished calls start only one
     * polling chain.
     */
    protected boolean pollingStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_addition);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras must be read before requestPaymentMethod, which needs sale for its id.
        readIntentExtras();

        requestPaymentMethod();
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        // A missing id or quantity extra defaults to 0.
        this.eventId = intent.getIntExtra("com.dordanex.id_event", 0);
        this.sale = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.sale"));
        Parcelable ticketTypeParcelable = intent.getParcelableExtra("com.dordanex.purchasing_ticket");
        this.ticketType = Parcels.unwrap(ticketTypeParcelable);
        this.quantity = intent.getIntExtra("com.dordanex.quantity", 0);
    }

    protected void requestPaymentMethod() {
        DordanexApplication.getAppComponent().getPrivateService().addPaymentMethod(
                AppConstants.APP_ID,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                this.sale.getIdSale(),
                new ApiCallback<TicketAuthorization>() {
                    @Override
                    public void success(TicketAuthorization authorization, Response response) {
                        onAuthorizationReceived(authorization,response);
                    }

                    public void onAuthorizationReceived(TicketAuthorization authorization, Response response) {
                        // Stores the authorization on the activity, not the callback, because the
                        // polling and finishWithResult read it later.
                        PaymentMethodAdditionActivity.this.authorization = authorization;
                        loadBankWebView();
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        ErrorReporter.logException(new Exception("Error loading bank iframe: " + error.getMessage()));
                        // Without an authorization there is no page to show, so the screen closes
                        // without setting a result and the caller receives the default canceled
                        // result.
                        finish();
                    }
                }
        );
    }

    /**
     * Posts one status check five seconds later on the calling thread's looper. It stops the chain
     * when the activity is finishing or destroyed, which is how polling ends after Back or a final
     * status.
     */
    protected void scheduleAuthorizationCheck() {
        if (isFinishing() || isDestroyed()) {
            // Do nothing
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAuthorizationStatus();
                }
            }, 5000);
        }
    }

    /**
     * The synchronized method and the flag let only the first caller start the chain. Each later
     * check is scheduled by the previous response, so at most one check is pending.
     */
    protected synchronized void startAuthorizationPolling() {
        if (pollingStarted) {
            return;
        }
        pollingStarted = true;
        scheduleAuthorizationCheck();
    }

    protected void checkAuthorizationStatus() {
        DordanexApplication.getAppComponent().getPrivateService().getPaymentMethodAuthorizationStatus(
                AppConstants.APP_ID,
                authorization.getAuthorizationId(),
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback<PaymentAuthorizationStatus>() {
                    @Override
                    public void success(PaymentAuthorizationStatus status, Response response) {
                        onStatusReceived(status, response);
                    }

                    public void onStatusReceived(PaymentAuthorizationStatus status, Response response) {
                        // Approved ends polling with success and declined with failure. Any other
                        // status, like a request error below, schedules another check, so polling
                        // goes on until a final status arrives or the activity finishes.
                        if (status.isApproved()) {
                            onPurchaseSucceeded();
                        }
                        else if (status.isDeclined()) {
                            onPurchaseFailed();
                        }
                        else {
                            scheduleAuthorizationCheck();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        ErrorReporter.logException(new Exception("Error checking authorization status: " + error.getMessage()));
                        scheduleAuthorizationCheck();
                    }
                }
        );
    }

    protected void onPurchaseSucceeded() {
        // Builds one EventTicket per sold ticket from the ticket type's texts and adds them to the
        // current user before leaving.
        ArrayList<EventTicket> purchasedTickets = new ArrayList<>();
        for (Ticket ticket : sale.getTickets()) {
            EventTicket eventTicket = new EventTicket(
                    ticket,
                    eventId,
                    ticketType.getName(),
                    ticketType.getShortDescription(),
                    ticketType.getInstructions(),
                    ticketType.getConditions()
            );
            purchasedTickets.add(eventTicket);
        }
        DordanexApplication.getCurrentUser().addTickets(purchasedTickets);

        Intent intent = new Intent(this, PurchaseSuccessActivity.class);
        intent.putExtra("com.dordanex.id_event", eventId);
        // The event name is passed through unchanged from the launching intent.
        intent.putExtra("com.dordanex.event_name", getIntent().getStringExtra("com.dordanex.event_name"));
        intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(this.ticketType));
        intent.putExtra("com.dordanex.quantity", quantity);
        intent.putExtra("com.dordanex.sale_amount", sale.getTotalAmount());
        startActivity(intent);

        // Status 1 marks an approved authorization in the result returned to the caller.
        finishWithResult(RESULT_OK, 1);
    }

    protected void onPurchaseFailed() {
        Intent intent = new Intent(this, PurchaseErrorActivity.class);
        startActivity(intent);
        // Status -1 marks a declined authorization; the result code is still RESULT_OK.
        finishWithResult(RESULT_OK, -1);
    }

    protected void finishWithResult(int resultCode, int authorizationStatus) {
        // Reuses the launching intent as the result, so the caller gets its own extras back, plus
        // the authorization id and status when an authorization exists.
        Intent result = getIntent();
        if (null != authorization) {
            result.putExtra("com.dordanex.id_authorization", authorization.getAuthorizationId());
            result.putExtra("com.dordanex.authorization_status", authorizationStatus);
        }
        setResult(resultCode, result);
        finish();
    }

    protected void loadBankWebView() {
        WebSettings settings = vWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for example on redirects;
                // startAuthorizationPolling ignores every call after the first.
                vLoading.setVisibility(View.GONE);
                startAuthorizationPolling();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error only shows a toast and is logged; the activity stays open.
                Toast.makeText(PaymentMethodAdditionActivity.this,
                        getString(R.string.error_loading_bank_web_page),
                        Toast.LENGTH_LONG).show();
                ErrorReporter.logException(new Exception("Error loading bank iframe: " + errorCode + " - " + description));
            }
        });

        TicketIframe iframe = authorization.getIframe();
        // postUrl sends the encoded arguments to the iframe URL as the POST body; getBytes uses
        // the platform's default charset.
        vWebView.postUrl(iframe.getUrl(), iframe.getEncodedArguments().getBytes());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        else {
            // Items other than home are also reported as handled, so nothing reaches the
            // superclass.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes with status 0, meaning neither approved nor declined, in place of the
        // default back behaviour.
        finishWithResult(RESULT_OK, 0);
    }
}
