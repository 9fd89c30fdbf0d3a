/*
 * Shows one row for a group of event tickets of one type, and opens the purchased-ticket detail
 * screen. The constructor injects the views. bind keeps the event id, ticket-type id and ticket
 * list, sets the title from the count and the first ticket's type name, sets the description, and
 * attaches this holder as the button's click listener. onClick starts
 * PurchasedTicketDetailActivity with the kept ids.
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
import com.dordanex.activities.ticketing.PurchasedTicketDetailActivity;
import com.dordanex.model.ticketing.EventTicket;

import java.util.ArrayList;

public class UserTicketsTicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.ticket_title)
    protected TextView vTicketTitle;

    @InjectView(R.id.ticket_description)
    protected TextView vTicketDescription;

    @InjectView(R.id.view_ticket_button)
    protected Button vViewButton;

    /**
     * Kept from the last bind so that onClick can put them in the intent.
     */
    protected int eventId;
    protected int ticketTypeId;
    /**
     * Overwritten by bind with the caller's list; it stays empty only before the first bind.
     */
    protected ArrayList<EventTicket> tickets = new ArrayList<>();
    protected Context context;

    public UserTicketsTicketViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.inject(this, itemView);
    }

    public void bind(int eventId, int ticketTypeId, ArrayList<EventTicket> userTickets) {
        this.eventId = eventId;
        this.ticketTypeId = ticketTypeId;
        this.tickets = userTickets;

        // Nothing is written for an empty list. A recycled holder keeps the previous row's title
        // and description.
        if (!this.tickets.isEmpty()) {
            // For example, four tickets whose first type name is "General" produce the title
            // arguments (4, "General").
            setTicketTitle(this.tickets.size(), this.tickets.get(0).getTicketTypeName());
            setTicketDescription(this.tickets.get(0).getDescription());
        }

        vViewButton.setOnClickListener(this);
    }

    /**
     * Both values are substituted into the user_ticket_description string in the order count, then
     * title.
     */
    public void setTicketTitle(int numberOfTickets, String ticketTypeTitle) {
        vTicketTitle.setText(context.getString(R.string.user_ticket_description, numberOfTickets, ticketTypeTitle));
    }

    public void setTicketDescription(String description) {
        vTicketDescription.setText(description);
    }

    @Override
    public void onClick(View v) {
        // The receiver reads the ids under these exact keys, so renaming a key here breaks that
        // lookup.
        Intent intent = new Intent(context, PurchasedTicketDetailActivity.class);
        intent.putExtra("com.dordanex.id_event", eventId);
        intent.putExtra("com.dordanex.id_ticket_type", ticketTypeId);
        context.startActivity(intent);
    }
}
