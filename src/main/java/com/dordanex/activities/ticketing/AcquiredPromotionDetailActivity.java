/*
 * Shows a user's acquired promotions by reusing the purchased ticket detail screen. It reads a
 * promotion id from the intent and loads the current user's promotions with that id. It then fills
 * the shared ticket views and pager from those promotions and hides the instructions section.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.promotions.UserPromotion;

import java.util.ArrayList;

public class AcquiredPromotionDetailActivity extends PurchasedTicketDetailActivity {
    protected int promotionId;

    @InjectView(R.id.section_instructions_wrapper) protected View vSectionTicketsInstructions;

    protected ArrayList<UserPromotion> promotions = new ArrayList<>();

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Defaults to -1 when the intent carries no promotion id, and that value goes straight to
        // the lookup in loadTickets.
        promotionId = getIntent().getIntExtra("com.dordanex.id_promotion", -1);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName() + "-" + eventId + "-" + promotionId;
    }

    @Override
    protected void loadTickets() {
        promotions = DordanexApplication.getCurrentUser().getPromotionsById(promotionId);
    }

    @Override
    protected void showTicketInfo() {
        vUserName.setText(DordanexApplication.getCurrentUser().getCompleteName());

        // The breakdown format gets the promotion count and the first promotion's name, so three
        // promotions named X pass 3 and X.
        vTicketsBreakdown.setText(getString(R.string.user_ticket_description, promotions.size(), promotions.get(0).getName()));
        vTicketsDescription.setText(promotions.get(0).getShortDescription());

        vSectionTicketsInstructions.setVisibility(View.GONE);

        setupTicketPager();

        vLoading.setVisibility(View.GONE);
    }

    @Override
    protected void buildTicketItems() {
        ticketItems.addAll(promotions);
    }
}
