/*
 * Lists the events held at one venue in a RecyclerView, using EventViewHolder rows inflated from
 * event_list_item. Each bind wraps the event at that position together with the adapter's venue in
 * a new LocatedEvent and fills the row from it, plus the member-card badge from the current user.
 * The venue is null until setVenue is called, and each bind uses whichever venue is set at that
 * moment.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.ui.viewHolder.event.EventViewHolder;

import java.util.ArrayList;

public class VenueEventsAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Shared by all rows; set through setVenue rather than the constructor.
     */
    protected Venue venue;
    protected ArrayList<Event> events = new ArrayList<>();
    protected int layoutId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        EventViewHolder eventVh = (EventViewHolder) vh;
        bindItem(eventVh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VenueEventsAdapter(Context context, ArrayList<Event> events) {
        this.context = context;
        this.events = events;
        this.layoutId = R.layout.event_list_item;;
    }

    /**
     * Does not notify the adapter, so rows already bound keep the old venue until they are bound
     * again.
     */
    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    public EventViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(inflateItem(parent, layoutId), context, "venue_events_list");
    }

    /**
     * Inflating against parent with attachToRoot false gives the row the parent's layout params
     * while leaving attachment to the RecyclerView.
     */
    protected View inflateItem(ViewGroup parent, int resourceId) {
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
    }

    public void bindItem(EventViewHolder vh, int position) {
        Event event = events.get(position);
        // A new LocatedEvent is made on every bind, pairing the plain event with the venue so the
        // holder can read venue fields from it.
        LocatedEvent locatedEvent = new LocatedEvent(event, venue);
        vh.bindEvent(locatedEvent);
        vh.loadEventImage(locatedEvent.getHeaderImageUrl());
        vh.setEventName(locatedEvent.getName());
        vh.setVenueInfo(locatedEvent.getVenueName());
        vh.setShowTimes(locatedEvent.getStartDate(), locatedEvent.getEventEndDate());
        vh.setMusicGenres(locatedEvent.getMusics());
        // The badge check uses the plain event's id and reads the current user at bind time.
        vh.setMemberCardVisible(DordanexApplication.getCurrentUser().isEventActiveForUserMemberCard(event.getIdEvent()));
    }

}
