/*
 * Shows the result of a completed purchase. onCreate inflates the layout, binds views, reads the
 * purchase extras and builds the confirmation text, in that order, because the text needs both the
 * views and the extras. Subclasses change which extras are read and how the text is built. The
 * buttons close the screen or move to the main screen, and white-label builds only finish instead.
 */
package com.dordanex.activities.ticketing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.TypedItem;
import com.reporting.errors.ErrorReporter;

import org.parceler.Parcels;

public class PurchaseSuccessActivity extends NetworkAwareActivity {
    protected int eventId;
    protected String eventName;
    protected TypedItem purchasable;
    protected int quantity;
    protected double saleAmount;

    @InjectView(R.id.confirmation_text) protected TextView vConfirmationText;
    @InjectView(R.id.confirmation_subtitle) protected TextView vConfirmationSubtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_purchase_success);
        ButterKnife.inject(this);

        loadIntentExtras();
        showConfirmation();
    }

    protected void loadIntentExtras() {
        Intent intent = getIntent();

        eventId = intent.getIntExtra("com.dordanex.id_event", 0);
        eventName = intent.getStringExtra("com.dordanex.event_name");
        purchasable = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasable_item"));
        quantity = intent.getIntExtra("com.dordanex.quantity", 0);
        saleAmount = intent.getDoubleExtra("com.dordanex.sale_amount", 0);
    }

    protected void showConfirmation() {
        // Quantity both picks the plural form and is inserted into it, so 2 selects the plural
        // entry with 2 substituted.
        String quantityString = getResources().getQuantityString(R.plurals.tickets_quantity, quantity, quantity);

        int subtitleResId = R.string.purchase_confirm_email;
        // Promotion purchases get the in-app subtitle instead of the email one.
        if("promotion" == purchasable.getItemType()){
            subtitleResId = R.string.purchase_confirm_in_app;
        }

        vConfirmationText.setText(getString(R.string.purchase_confirm, quantityString, purchasable.getName(), eventName));
        vConfirmationSubtitle.setText(subtitleResId);

    }

    @OnClick(R.id.button_close)
    protected void close(){
        finish();
    }

    @OnClick(R.id.button_my_tickets)
    protected void goToMyTickets(){
        if(AppConstants.IS_WHITE_LABEL){
            // White-label builds hand control back to the caller with result code 10222 instead of
            // opening the main screen.
            setResult(10222);
            finish();
            return;
        }
        try {
            Intent toMyTickets = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing main screen forward and closes the activities above it,
            // and the extra asks that screen to show the user's tickets.
            toMyTickets.putExtra("com.dordanex.view_my_tickets", true);
            toMyTickets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(toMyTickets);
        } catch (NullPointerException ex){
            ErrorReporter.logException(ex);
        }
    }

    @OnClick(R.id.button_more_events)
    protected void goToNearby(){
        // White-label builds just close here, without setting a result.
        if(AppConstants.IS_WHITE_LABEL) {
            finish();
            return;
        }
        Intent toNearby = new Intent(this, MainActivity.class);
        toNearby.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toNearby);
    }
}
