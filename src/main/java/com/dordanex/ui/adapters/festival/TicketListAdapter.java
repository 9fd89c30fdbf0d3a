/*
 * Lists a festival's ticket types, optionally followed by one row for an external ticket offer.
 * Positions 0 to tickets.size()-1 are view type 1 and bind to FestivalTicketViewHolder, with this
 * adapter as their selection listener. When hasExternal is true, the last position is view type 2
 * and binds the stored index, URL and info. A selected ticket is passed on to the activity's
 * showTicketType.
 */
package com.dordanex.ui.adapters.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalActivity;
import com.dordanex.model.ticketing.FestivalTicketType;
import com.dordanex.ui.viewHolder.ticketing.FestivalExternalTicketViewHolder;
import com.dordanex.ui.viewHolder.ticketing.FestivalTicketViewHolder;

import java.util.ArrayList;

public class TicketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FestivalTicketViewHolder.FestivalTicketSelectionListener {

    protected Context context;
    protected int layoutRes;
    protected ArrayList<FestivalTicketType> tickets = new ArrayList<>();

    protected FestivalActivity activity;

    protected int ticketIndex;
    protected String ticketUrl;
    protected boolean hasExternal;
    protected String ticketInfo;

    public TicketListAdapter(Context context, ArrayList<FestivalTicketType> tickets, FestivalActivity activity, int ticketIndex, String ticketUrl, boolean hasExternal, String ticketInfo)
    {
        this.context = context;
        this.tickets = tickets;
        // Both kinds of row inflate this same layout; only the holder class differs.
        this.layoutRes = R.layout.event_ticket_list_item;
        this.activity = activity;
        this.ticketIndex = ticketIndex;
        this.ticketUrl = ticketUrl;
        this.hasExternal = hasExternal;
        this.ticketInfo = ticketInfo;
    }

    @Override
    public int getItemCount() {
        // With 3 tickets and hasExternal true the count is 4, and the extra row is position 3.
        int size = tickets.size();
        // one extra row for the external ticket entry
        return hasExternal ? ++size : size;
    }

    @Override
    public int getItemViewType(int position) {
        // A position at or past the end of the ticket list is the external row: with 3 tickets,
        // position 3 returns 2 and positions 0 to 2 return 1.
        if(tickets.size() <= position)
        {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType != 2)
        {
            return new FestivalTicketViewHolder(inflateItem(parent, layoutRes), context);
        }
        else
        {
            return new FestivalExternalTicketViewHolder(inflateItem(parent, layoutRes), context);
        }
    }

    protected View inflateItem(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, and onCreateViewHolder picked that class from this
        // position's view type.
        if(holder instanceof FestivalExternalTicketViewHolder)
        {
            bindExternalTicket((FestivalExternalTicketViewHolder) holder);
        }
        else
        {
            bindTicket((FestivalTicketViewHolder)holder, position);
        }
    }

    protected void bindExternalTicket(FestivalExternalTicketViewHolder holder) {
        holder.bind(ticketIndex, ticketUrl, ticketInfo);
    }

    protected void bindTicket(FestivalTicketViewHolder holder, int position)
    {
        holder.bind(tickets.get(position), this);
    }

    @Override
    public void onFestivalTicketSelected(FestivalTicketType ticket) {
        // With a null activity, a selection does nothing instead of throwing.
        if(this.activity != null)
        {
            this.activity.showTicketType(ticket);
        }
    }
}
