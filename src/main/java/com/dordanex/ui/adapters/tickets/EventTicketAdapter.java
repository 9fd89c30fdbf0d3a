/*
 * Lists TicketType entries in a RecyclerView, one EventTicketViewHolder per entry, all from a
 * single row layout. The adapter hands itself to each holder as its TicketSelectionListener, so a
 * selection returns to onTicketSelected and goes on to the EventDetailActivity's showTicketType.
 */
package com.dordanex.ui.adapters.tickets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.ui.viewHolder.ticketing.EventTicketViewHolder;

import java.util.ArrayList;

public class EventTicketAdapter extends RecyclerView.Adapter implements
        EventTicketViewHolder.TicketSelectionListener {

    protected ArrayList<TicketType> tickets = new ArrayList<>();
    protected Context context;
    protected int layoutId;
    protected EventDetailActivity activity;

    public EventTicketAdapter(Context context, ArrayList<TicketType> tickets,
                              EventDetailActivity activity) {
        this.context = context;
        // Kept by reference, so the caller's list is what getItemCount and bindTicket read.
        this.tickets = tickets;
        // Every row uses this layout; the viewType given to onCreateViewHolder is not consulted.
        this.layoutId = R.layout.event_ticket_list_item;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public EventTicketViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        EventTicketViewHolder vh = new EventTicketViewHolder(
                inflateItemView(parent, layoutId), context);
        return vh;
    }

    /**
     * Here viewType is a layout resource id, and the view is inflated without being attached to
     * the parent.
     */
    protected View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTicket((EventTicketViewHolder)holder, position);
    }

    public void bindTicket(EventTicketViewHolder holder, int position) {
        holder.bind(tickets.get(position), this);
    }

    @Override
    public void onTicketSelected(TicketType ticket) {
        // With a null activity the selection is ignored.
        if (activity != null) {
            activity.showTicketType(ticket);
        }
    }
}
