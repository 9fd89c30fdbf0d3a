/*
 * Builds a sectioned ticket list with one section per agenda item (an event or a festival), sorted
 * by start date, whose rows are the user's purchases grouped by type. The constructor indexes the
 * flat lists of event tickets, promotions and festival tickets into maps keyed by event or
 * festival id, which hold distinct type ids in first-seen order, and by type id, which hold the
 * records of that type. The section callbacks then read only these maps. An event section lists
 * its promotion rows first and its ticket-type rows after them, and a festival section holds only
 * festival ticket types.
 */
package com.dordanex.ui.adapters.tickets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsEventHeaderViewHolder;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsFestivalTicketViewHolder;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsPromotionViewHolder;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsTicketViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class UserTicketsAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Sorted in place by sortItems; since the caller's list is kept by reference, the caller sees
     * the new order.
     */
    protected ArrayList<FestivalAgendaAdapter.AgendaItem> items = new ArrayList<>();
    protected Context context;

    /**
     * Maps an event id to the distinct ticket type ids bought for it, in first-seen order; an
     * event-ticket row's index picks a type id from this list.
     */
    protected Map<Integer, ArrayList<Integer>> ticketTypeIdsByEvent = new HashMap<>();
    /**
     * Maps an event id to its distinct promotion ids in first-seen order; these fill the first
     * rows of the event's section.
     */
    protected Map<Integer, ArrayList<Integer>> promotionIdsByEvent = new HashMap<>();
    /**
     * Maps a festival id to its distinct ticket type ids, one row each.
     */
    protected Map<Integer, ArrayList<Integer>> festivalTicketIdsByFestival = new HashMap<>();
    /**
     * Maps a type id to every event ticket of that type; one row receives the whole list.
     */
    protected Map<Integer, ArrayList<EventTicket>> eventTicketsByType = new HashMap<>();
    protected Map<Integer, ArrayList<UserPromotion>> promotionsByType = new HashMap<>();
    protected Map<Integer, ArrayList<FestivalTicket>> festivalTicketsByType = new HashMap<>();

    public UserTicketsAdapter(Context context, ArrayList<FestivalAgendaAdapter.AgendaItem> items,
                              ArrayList<EventTicket> eventTickets,
                              ArrayList<UserPromotion> promotions,
                              ArrayList<FestivalTicket> festivalTickets) {
        this.context = context;
        this.items = items;

        groupRecords(eventTickets, promotions, festivalTickets);
        sortItems();
    }

    protected void groupRecords(ArrayList<EventTicket> eventTickets,
                                ArrayList<UserPromotion> promotions,
                                ArrayList<FestivalTicket> festivalTickets) {
        // Example: tickets (event 7, type 3), (event 7, type 3) and (event 7, type 5) give
        // ticketTypeIdsByEvent {7: [3, 5]} and eventTicketsByType {3: [first two], 5: [third]}, so
        // event 7 gets two ticket rows.
        for (EventTicket ticket : eventTickets) {
            // Creates both the ticket-type list and the promotion list for the event, so later
            // size() calls on either map find an entry for any event with records.
            ensureEventEntry(ticket.getEventId());

            if (!eventTicketsByType.containsKey(ticket.getIdTicketType())) {
                eventTicketsByType.put(ticket.getIdTicketType(), new ArrayList<EventTicket>());
            }

            // The contains check keeps each type id once per event, however many tickets share it.
            if (!ticketTypeIdsByEvent.get(ticket.getEventId())
                    .contains(ticket.getIdTicketType())) {
                ticketTypeIdsByEvent.get(ticket.getEventId()).add(ticket.getIdTicketType());
            }

            eventTicketsByType.get(ticket.getIdTicketType()).add(ticket);
        }

        for (UserPromotion promo : promotions) {
            // A promotion also creates the event's ticket-type list, so an event with only
            // promotions counts zero ticket rows instead of lacking an entry.
            ensureEventEntry(promo.getIdEvent());

            if (!promotionsByType.containsKey(promo.getIdPromotion())) {
                promotionsByType.put(promo.getIdPromotion(), new ArrayList<UserPromotion>());
            }

            if (!promotionIdsByEvent.get(promo.getIdEvent())
                    .contains(promo.getIdPromotion())) {
                promotionIdsByEvent.get(promo.getIdEvent()).add(promo.getIdPromotion());
            }

            promotionsByType.get(promo.getIdPromotion()).add(promo);
        }

        for (FestivalTicket ticket : festivalTickets) {
            // Festival tickets fill only the festival maps, which are kept apart from the event
            // maps.
            ensureFestivalEntry(ticket.getFestivalId());

            if (!festivalTicketsByType.containsKey(ticket.getIdTicketType())) {
                festivalTicketsByType.put(ticket.getIdTicketType(), new ArrayList<FestivalTicket>());
            }

            if (!festivalTicketIdsByFestival.get(ticket.getFestivalId())
                    .contains(ticket.getIdTicketType())) {
                festivalTicketIdsByFestival.get(ticket.getFestivalId()).add(ticket.getIdTicketType());
            }

            festivalTicketsByType.get(ticket.getIdTicketType()).add(ticket);
        }
    }

    protected void ensureEventEntry(int idEvent) {
        if (!ticketTypeIdsByEvent.containsKey(idEvent)) {
            ticketTypeIdsByEvent.put(idEvent, new ArrayList<Integer>());
        }

        if (!promotionIdsByEvent.containsKey(idEvent)) {
            promotionIdsByEvent.put(idEvent, new ArrayList<Integer>());
        }
    }

    protected void ensureFestivalEntry(int idFestival) {
        if (!festivalTicketIdsByFestival.containsKey(idFestival)) {
            festivalTicketIdsByFestival.put(idFestival, new ArrayList<Integer>());
        }
    }

    public void sortItems() {
        // Collections.sort is stable, so items with equal start dates keep their given order.
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareStartDates((FestivalAgendaAdapter.AgendaItem) lhs,
                        (FestivalAgendaAdapter.AgendaItem) rhs);
            }

            public int compareStartDates(FestivalAgendaAdapter.AgendaItem lhs,
                                         FestivalAgendaAdapter.AgendaItem rhs) {
                // Items without a start date sort after every dated one: [none, later, earlier]
                // becomes [earlier, later, none].
                if (lhs.getStartDate() == null && rhs.getStartDate() == null) {
                    return 0;
                }

                if (lhs.getStartDate() == null) {
                    return 1;
                }

                if (rhs.getStartDate() == null) {
                    return -1;
                }

                return lhs.getStartDate().compareTo(rhs.getStartDate());
            }
        });
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    @Override
    public int getItemCount(int groupPosition) {
        // Assumes each item in items had at least one record in the constructor's lists, since
        // only records create map entries for an id.
        if (items.get(groupPosition).isEvent()) {
            int idEvent = ((LocatedEvent)items.get(groupPosition)).getIdEvent();
            // An event with two ticket types and one promotion gets three rows.
            return ticketTypeIdsByEvent.get(idEvent).size() +
                    promotionIdsByEvent.get(idEvent).size();
        }

        // Any item that is not an event is treated as a Festival here.
        int idFestival = ((Festival)items.get(groupPosition)).getIdFestival();
        return festivalTicketIdsByFestival.get(idFestival).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -2 builds the header holder, 2 a promotion row and 3 a festival ticket row;
        // getItemViewType returns 1 for event tickets, which falls to the default.
        switch (viewType) {
            // Section header
            case -2: {
                UserTicketsEventHeaderViewHolder holder = new UserTicketsEventHeaderViewHolder(
                        inflateView(parent, R.layout.user_tickets_header_view), context);

                return holder;
            }

            case 2: {
                UserTicketsPromotionViewHolder holder = new UserTicketsPromotionViewHolder(
                        inflateView(parent, R.layout.user_tickets_row_view), context);

                return holder;
            }

            case 3: {
                UserTicketsFestivalTicketViewHolder holder = new UserTicketsFestivalTicketViewHolder(
                        inflateView(parent, R.layout.user_tickets_row_view), context);

                return holder;
            }

            // Builds the event-ticket holder, which getItemViewType requests with 1.
            default: {
                UserTicketsTicketViewHolder holder = new UserTicketsTicketViewHolder(
                        inflateView(parent, R.layout.user_tickets_row_view), context);

                return holder;
            }
        }
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int position) {
        FestivalAgendaAdapter.AgendaItem item = items.get(groupPosition);

        if (item.isEvent()) {
            LocatedEvent event = (LocatedEvent)item;
            // With one promotion and two ticket types, child 0 gets 2 (promotion) and children 1
            // and 2 get 1 (event ticket); festival children always get 3.
            if (childPosition >= promotionIdsByEvent.get(event.getIdEvent()).size()) {
                return 1;
            }

            return 2;
        }

        return 3;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder vh, int groupPosition) {
        // The cast holds because type -2 only creates UserTicketsEventHeaderViewHolder.
        UserTicketsEventHeaderViewHolder holder = (UserTicketsEventHeaderViewHolder)vh;
        FestivalAgendaAdapter.AgendaItem item = items.get(groupPosition);

        // Events show start and end times, festivals a ready-made date string, and an item that is
        // neither gets nothing bound.
        if (item.isEvent()) {
            LocatedEvent event = (LocatedEvent)item;

            holder.loadEventImage(event.getHeaderImageUrl());
            holder.setEventName(event.getName());
            holder.setVenueName(event.getVenueName());
            holder.setShowTimes(event.getStartDate(), event.getEventEndDate());
        } else if (item.isFestival()) {
            Festival festival = (Festival)item;

            holder.loadEventImage(festival.getLogoImageUrl());
            holder.setEventName(festival.getName());
            holder.setVenueName(festival.getCity());
            holder.setEventDate(festival.getDatesAsString(context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int groupPosition, int childPosition, int position) {
        FestivalAgendaAdapter.AgendaItem item = items.get(groupPosition);

        if (item.isEvent()) {
            LocatedEvent event = (LocatedEvent)item;

            int promotionsQty = promotionIdsByEvent.get(event.getIdEvent()).size();
            // Uses the same split as getItemViewType, so each cast matches the holder created for
            // that type; in the example above, child 2 binds ticket index 2 - 1 = 1.
            if (childPosition >= promotionsQty) {
                bindEventTicket((UserTicketsTicketViewHolder)vh, event, childPosition - promotionsQty);
            } else {
                bindEventPromotion((UserTicketsPromotionViewHolder)vh, event, childPosition);
            }
        } else if (item.isFestival()) {
            Festival festival = (Festival)item;

            // Festival children index the festival's type id list directly, with no offset.
            bindFestivalTicket((UserTicketsFestivalTicketViewHolder)vh, festival, childPosition);
        }
    }

    protected void bindEventTicket(UserTicketsTicketViewHolder holder, LocatedEvent event,
                                   int ticketPosition) {
        // ticketPosition is already past the promotions; the type id picked here selects the list
        // of every ticket of that type.
        int idTicketType = ticketTypeIdsByEvent.get(event.getIdEvent()).get(ticketPosition);
        ArrayList<EventTicket> tickets = eventTicketsByType.get(idTicketType);

        holder.bind(event.getIdEvent(), idTicketType, tickets);
    }

    protected void bindEventPromotion(UserTicketsPromotionViewHolder holder, LocatedEvent event,
                                      int promotionPosition) {
        int idPromotion = promotionIdsByEvent.get(event.getIdEvent()).get(promotionPosition);
        ArrayList<UserPromotion> promos = promotionsByType.get(idPromotion);

        holder.bind(event.getIdEvent(), idPromotion, promos);
    }

    protected void bindFestivalTicket(UserTicketsFestivalTicketViewHolder holder, Festival festival,
                                      int ticketPosition) {
        int idTicketType = festivalTicketIdsByFestival.get(festival.getIdFestival()).get(ticketPosition);
        ArrayList<FestivalTicket> prices = festivalTicketsByType.get(idTicketType);

        holder.bind(festival.getIdFestival(), idTicketType, prices);
    }

    /**
     * Here viewType is a layout resource id, and the view is inflated without being attached to
     * the parent.
     */
    protected View inflateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }
}
