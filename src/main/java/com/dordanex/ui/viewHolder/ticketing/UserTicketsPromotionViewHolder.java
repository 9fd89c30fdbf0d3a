/*
 * Shows one row for a group of promotions the user holds, and opens the promotion's detail screen.
 * After the constructor injects the views, bind saves the event id, promotion id and list, writes
 * the count with the first promotion's name and short description, and makes this holder the
 * button's click listener. onClick sends the saved ids to AcquiredPromotionDetailActivity.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.ticketing.AcquiredPromotionDetailActivity;
import com.dordanex.model.promotions.UserPromotion;

import java.util.ArrayList;

public class UserTicketsPromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.ticket_title)
    protected TextView vTicketTitle;

    @InjectView(R.id.ticket_description)
    protected TextView vTicketDescription;

    @InjectView(R.id.view_ticket_button)
    protected Button vViewButton;

    /**
     * Saved by bind and used only by onClick as intent extras.
     */
    protected int eventId;
    protected int promotionId;
    /**
     * Holds the list from the latest bind; the initial empty list stands until then.
     */
    protected ArrayList<UserPromotion> promotions = new ArrayList<>();
    protected Context context;

    public UserTicketsPromotionViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.inject(this, itemView);
    }

    public void bind(int eventId, int promotionId, ArrayList<UserPromotion> promotions) {
        this.eventId = eventId;
        this.promotionId = promotionId;
        this.promotions = promotions;

        // An empty list skips both setters. A reused holder then still shows the texts of whatever
        // row it displayed before.
        if (!promotions.isEmpty()) {
            // For example, two promotions whose first entry is named "Early" give the title
            // arguments (2, "Early").
            setTicketTitle(this.promotions.size(), this.promotions.get(0).getName());
            setTicketDescription(this.promotions.get(0).getShortDescription());
        }

        vViewButton.setOnClickListener(this);
    }

    /**
     * Shares the user_ticket_description format string with the ticket rows: the first argument is
     * the count, the second is the name.
     */
    public void setTicketTitle(int numberOfTickets, String ticketTypeTitle) {
        vTicketTitle.setText(context.getString(R.string.user_ticket_description, numberOfTickets, ticketTypeTitle));
    }

    public void setTicketDescription(String description) {
        vTicketDescription.setText(description);
    }


    @Override
    public void onClick(View v) {
        // The event and promotion ids travel under these fixed keys, which the receiving activity
        // has to look up by the same strings.
        Intent intent = new Intent(context, AcquiredPromotionDetailActivity.class);
        intent.putExtra("com.dordanex.id_event", eventId);
        intent.putExtra("com.dordanex.id_promotion", promotionId);
        context.startActivity(intent);
    }
}
