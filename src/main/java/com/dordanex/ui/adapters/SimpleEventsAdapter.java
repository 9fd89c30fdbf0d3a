/*
 * Shows a flat list of events, one row per item, each bound to a SimpleEventViewHolder built from
 * a fixed layout. The view type is ignored, so every row uses the same holder. Binding fills each
 * card from the event at that position.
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
import com.dordanex.ui.viewHolder.event.SimpleEventViewHolder;

import java.util.ArrayList;

public class SimpleEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    protected int layoutRes;

    protected ArrayList<Event> events = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventAt((SimpleEventViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    public SimpleEventsAdapter(Context context, ArrayList<Event> events) {
        super();
        this.context = context;
        // The caller's list is kept by reference, not copied, so changes to it show up after a
        // notify call.
        this.events = events;

        layoutRes = R.layout.event_list_item;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public SimpleEventViewHolder newHolder(ViewGroup viewGroup, int i) {
        // Every holder gets the same layout and the same "venue_events_list" string, whatever
        // viewType is passed.
        return new SimpleEventViewHolder(inflate(viewGroup, layoutRes), context, "venue_events_list");
    }

    protected View inflate(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

    public void bindEventAt(SimpleEventViewHolder holder, int position) {
        Event event = events.get(position);

        holder.bindEvent(event);

        holder.loadEventImage(event.getHeaderImageUrl());
        holder.setEventName(event.getName());
        holder.setVenueInfo(event.getVenueName());
        holder.setShowTimes(event.getEventStartDate(), event.getEventEndDate());
        holder.setMusicGenres(event.getMusics());
        // Member-card visibility is looked up from the current user by event id on every bind, so
        // it follows the user current at bind time.
        holder.setMemberCardVisible(DordanexApplication.getCurrentUser().isEventActiveForUserMemberCard(event.getIdEvent()));
    }
}
