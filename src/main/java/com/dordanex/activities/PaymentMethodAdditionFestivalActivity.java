/*
 * Festival-ticket variant of the payment step. It reads the festival id, name and festival ticket
 * type in place of event data, and on approval records FestivalTickets and opens the festival
 * success screen. Polling, the web view and the failure path are inherited unchanged.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Parcelable;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.ticketing.PurchaseFestivalSuccessActivity;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.model.ticketing.FestivalTicketType;
import com.dordanex.model.ticketing.Ticket;

import java.util.ArrayList;

import org.parceler.Parcels;

public class PaymentMethodAdditionFestivalActivity extends PaymentMethodAdditionActivity {

    protected int festivalId;
    protected String festivalName;
    protected FestivalTicketType festivalTicketType;

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        this.festivalId = intent.getIntExtra("com.dordanex.id_festival", 0);
        // The festival name uses the key festival_name, without the package prefix that the other
        // extras carry; the success intent below passes it on under the same key.
        this.festivalName= intent.getStringExtra("festival_name");
        // eventId and ticketType are not read here, so the inherited fields keep their defaults.
        this.sale = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.sale"));
        Parcelable ticketTypeParcelable = intent.getParcelableExtra("com.dordanex.id_festival_ticket_type");
        this.festivalTicketType = Parcels.unwrap(ticketTypeParcelable);
        this.quantity = intent.getIntExtra("com.dordanex.quantity", 0);
    }

    @Override
    protected void onPurchaseSucceeded() {
        ArrayList<FestivalTicket> purchasedTickets = new ArrayList<>();
        for (Ticket ticket : sale.getTickets()) {
            FestivalTicket festivalTicket = new FestivalTicket(
                    ticket,
                    festivalId,
                    festivalTicketType.getName(),
                    festivalTicketType.getShortDescription(),
                    festivalTicketType.getInstructions(),
                    festivalTicketType.getConditions()
            );
            purchasedTickets.add(festivalTicket);
        }
        DordanexApplication.getCurrentUser().addFestivalTickets(purchasedTickets);

        Intent intent = new Intent(this, PurchaseFestivalSuccessActivity.class);
        intent.putExtra("com.dordanex.id_festival", festivalId);
        intent.putExtra("festival_name", festivalName);
        intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(this.festivalTicketType));
        intent.putExtra("com.dordanex.quantity", quantity);
        intent.putExtra("com.dordanex.sale_amount", sale.getTotalAmount());
        // In white-label builds, FLAG_ACTIVITY_FORWARD_RESULT hands this activity's pending result
        // target to the success screen, and finish() closes without setting a result here.
        // Otherwise the caller gets RESULT_OK with status 1, as in the parent.
        if (AppConstants.IS_WHITE_LABEL) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
        else {
            startActivity(intent);
            finishWithResult(RESULT_OK, 1);
        }
    }
}
