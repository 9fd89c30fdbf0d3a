/*
 * Shows one row for a group of festival tickets of the same type, and opens that group's detail
 * screen. The constructor injects the title, description and button views. bind stores the
 * festival id, ticket-type id and list, fills the texts from the list, and registers this holder
 * as the button's click listener. onClick then reads the stored ids to start
 * PurchasedFestivalTicketDetailActivity.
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
import com.dordanex.activities.ticketing.PurchasedFestivalTicketDetailActivity;
import com.dordanex.model.ticketing.FestivalTicket;

import java.util.ArrayList;

public class UserTicketsFestivalTicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.ticket_title)
    protected TextView vTicketTitle;

    @InjectView(R.id.ticket_description)
    protected TextView vTicketDescription;

    @InjectView(R.id.view_ticket_button)
    protected Button vViewButton;

    /**
     * Ids from the latest bind, read by onClick when it builds the detail intent.
     */
    protected int festivalId;
    protected int ticketTypeId;
    /**
     * Replaced by the list given to bind; the empty list is held only until the first bind.
     */
    protected ArrayList<FestivalTicket> festivalTickets = new ArrayList<>();
    protected Context context;

    public UserTicketsFestivalTicketViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Needs the itemView passed to super, so it runs after the superclass constructor.
        ButterKnife.inject(this, itemView);
    }

    public void bind(int festivalId, int ticketTypeId, ArrayList<FestivalTicket> festivalTickets) {
        this.festivalId = festivalId;
        this.ticketTypeId = ticketTypeId;
        this.festivalTickets = festivalTickets;

        // With an empty list, the title and description keep their previous text. When
        // RecyclerView reuses this holder, that text may belong to an earlier row.
        if (!this.festivalTickets.isEmpty()) {
            // The count is the list size and the type name comes from the first ticket. For
            // example, three tickets of type "VIP" pass (3, "VIP") to the format string.
            setTicketTitle(festivalTickets.size(), festivalTickets.get(0).getTicketTypeName());
            setTicketDescription(festivalTickets.get(0).getDescription());
        }

        vViewButton.setOnClickListener(this);
    }

    /**
     * Formats user_ticket_description with the count and the title as its two arguments.
     */
    public void setTicketTitle(int numberOfTickets, String ticketTypeTitle) {
        vTicketTitle.setText(context.getString(R.string.user_ticket_description, numberOfTickets, ticketTypeTitle));
    }

    public void setTicketDescription(String description) {
        vTicketDescription.setText(description);
    }

    @Override
    public void onClick(View v) {
        // The detail activity finds the ids under these key strings, so the sender and the
        // receiver must use the same keys.
        Intent intent = new Intent(context, PurchasedFestivalTicketDetailActivity.class);
        intent.putExtra("com.dordanex.id_festival", festivalId);
        intent.putExtra("com.dordanex.id_festival_ticket_type", ticketTypeId);
        context.startActivity(intent);
    }
}
