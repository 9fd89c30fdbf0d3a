/*
 * Confirmation screen for a festival ticket purchase. It replaces the parent's extra reading with
 * festival keys and builds the confirmation text from the ticket quantity, item name and festival
 * name, always with the email subtitle.
 */
package com.dordanex.activities.ticketing;

import android.content.Intent;

import com.antfluence.fortfestival.R;

import org.parceler.Parcels;

public class PurchaseFestivalSuccessActivity extends PurchaseSuccessActivity {
    protected int festivalId;
    protected String festivalName;

    @Override
    protected void loadIntentExtras() {
        Intent intent = getIntent();

        festivalId = intent.getIntExtra("com.dordanex.id_festival", 0);
        // Null when the purchase screen had not yet loaded its festival, since the sender puts
        // null in that case.
        festivalName = intent.getStringExtra("festival_name");
        purchasable = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasable_item"));
        quantity = intent.getIntExtra("com.dordanex.quantity", 0);
        saleAmount = intent.getDoubleExtra("com.dordanex.sale_amount", 0);
    }

    @Override
    protected void showConfirmation() {
        String quantityString = getResources().getQuantityString(R.plurals.tickets_quantity, quantity, quantity);

        vConfirmationText.setText(getString(R.string.purchase_confirm, quantityString, purchasable.getName(), festivalName));
        vConfirmationSubtitle.setText(R.string.purchase_confirm_email);

    }
}
