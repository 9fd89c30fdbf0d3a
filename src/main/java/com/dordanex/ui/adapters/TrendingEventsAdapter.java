/*
 * Shows trending events as one card per item, using TrendingEventViewHolder and a fixed layout,
 * with every row of the same type. The fragment given to the constructor is passed to the holder
 * for each image load. The event list is shared with the caller rather than copied.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.LocatedEvent;
import com.dordanex.ui.viewHolder.event.TrendingEventViewHolder;

import java.util.ArrayList;

public class TrendingEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    /**
     * Passed to loadEventImageWithFragment for every row.
     */
    protected Fragment fragment;

    protected Location location;

    protected int layoutRes;

    protected ArrayList<LocatedEvent> events = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventAt((TrendingEventViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    public TrendingEventsAdapter(Context context, Fragment fragment, ArrayList<LocatedEvent> events, Location location) {
        super();
        this.context = context;
        this.fragment = fragment;
        // Stored as given, so the caller's list and this adapter share the same items.
        this.events = events;

        layoutRes = R.layout.event_list_item_trending;

        this.location = location;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public TrendingEventViewHolder newHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored; every holder uses layoutRes and the "trending" string.
        return new TrendingEventViewHolder(inflate(viewGroup, layoutRes), context, "trending");
    }

    protected View inflate(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

    public void bindEventAt(TrendingEventViewHolder holder, int position) {
        LocatedEvent event = events.get(position);

        holder.bindEvent(event);

        holder.loadEventImageWithFragment(event.getHeaderImageUrl(), fragment);
        holder.setEventName(event.getName());
        holder.setVenueInfo(event.getVenueName());
        holder.setShowTimes(event.getStartDate(), event.getEventEndDate());
        holder.setMusicGenres(event.getMusics());
        // Member-card visibility is read from the current user by event id on each bind.
        holder.setMemberCardVisible(DordanexApplication.getCurrentUser().isEventActiveForUserMemberCard(event.getIdEvent()));
    }
}
