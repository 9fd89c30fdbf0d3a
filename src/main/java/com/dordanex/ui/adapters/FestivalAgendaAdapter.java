/*
 * Lists a user's agenda, mixing events and festival shows in one RecyclerView. Each AgendaItem
 * reports isEvent; getItemViewType maps that to type 0 for events and 1 otherwise,
 * onCreateViewHolder picks an EventViewHolder or a ShowListItemViewHolder by type, and
 * onBindViewHolder checks isEvent again to cast the item to LocatedEvent or Show. Event items must
 * therefore be LocatedEvent instances and all others Show instances, or binding throws a
 * ClassCastException.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.viewHolder.event.EventViewHolder;
import com.dordanex.ui.viewHolder.show.ShowListItemViewHolder;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;

public class FestivalAgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected ArrayList<AgendaItem> items = new ArrayList<>();

    public FestivalAgendaAdapter(Context context, ArrayList<AgendaItem> events) {
        this.context = context;
        this.items = events;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These type numbers must match the two branches in onCreateViewHolder.
        return (this.items.get(position).isEvent()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) { // Event
            return new EventViewHolder(inflateItem(parent, R.layout.event_list_item), context, "user_agenda");
        } else { // Show
            return new ShowListItemViewHolder(inflateItem(parent, R.layout.festival_shows_list_item), context);
        }
    }

    protected View inflateItem(ViewGroup parent, int resourceId) {
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        AgendaItem item = this.items.get(position);

        // Uses the same isEvent test as getItemViewType, so the holder type always matches the
        // cast made here.
        if (item.isEvent()) {
            EventViewHolder eventVh = (EventViewHolder) vh;
            bindEvent(eventVh, (LocatedEvent)item);
        } else {
            ShowListItemViewHolder showVh = (ShowListItemViewHolder)vh;
            bindShow(showVh, (Show)item);
        }
    }

    protected void bindEvent(EventViewHolder vh, LocatedEvent event) {
        vh.bindEvent(event);
        vh.loadEventImage(event.getHeaderImageUrl());
        vh.setEventName(event.getName());
        vh.setVenueInfo(event.getVenueName());
        vh.setShowTimes(event.getStartDate(), event.getEventEndDate());
        vh.setMusicGenres(event.getMusics());
        // Reads the current user on each bind, so the member-card badge reflects the user state at
        // the time the row is bound.
        vh.setMemberCardVisible(DordanexApplication.getCurrentUser().isEventActiveForUserMemberCard(event.getIdEvent()));
    }

    protected void bindShow(ShowListItemViewHolder vh, Show show) {
        TextFormatter textFormatter = new TextFormatter();
        vh.bind(show, null, show.getIdFestival(), show.getFestivalName(), "0");
        vh.loadHeaderImage(show.getHeaderImageUrl());
        vh.setShowName(show.getName());
        vh.setMusicStyles(show.getMusics());
        // Place and times are set only when announced; otherwise the matching setter is skipped
        // for this show.
        if (show.isPlaceAnnounced()) {
            vh.setShowPlace(context.getString(R.string.show_card_place, show.getPlaceName(), show.getStageName()));
        }
        if (show.isDateAnnounced()) {
            // When DateUtils.isEarlyMorning holds for the start, the day-night format is used
            // instead of the plain day format, and the date passed in is the result of
            // DateUtils.previousDayIfEarly.
            String start = textFormatter.formatDate(DateUtils.previousDayIfEarly(show.getStartDate()), context.getString(DateUtils.isEarlyMorning(show.getStartDate()) ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
            // The end shows only the time format; both strings then fill the show_card_times
            // template.
            String end = textFormatter.formatDate(show.getEndDate(), context.getString(R.string.dates_format_time));
            vh.setShowTimes(context.getString(R.string.show_card_times, start, end));
        }
    }

    /**
     * Agenda rows implement this; isEvent decides both the view type and the cast in
     * onBindViewHolder, while getStartDate and isFestival are not read by this adapter.
     */
    public interface AgendaItem {
        public Date getStartDate();
        public boolean isEvent();
        public boolean isFestival();
    }

}
