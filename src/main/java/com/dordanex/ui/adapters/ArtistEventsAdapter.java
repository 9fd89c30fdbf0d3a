/*
 * Shows a list of artist events in a RecyclerView, one row per ArtistEvent in the list given at
 * construction. onCreateViewHolder inflates event_detail_list_item into an ArtistEventViewHolder,
 * and onBindViewHolder fills it from the event at that position: image, name, venue, start and end
 * times, music styles and start date.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.ui.viewHolder.event.ArtistEventViewHolder;

import java.util.ArrayList;

public class ArtistEventsAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list show only after the adapter is notified.
     */
    protected ArrayList<ArtistEvent> events = new ArrayList<>();
    protected int layoutId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        ArtistEventViewHolder eventVh = (ArtistEventViewHolder) vh;
        bindItem(eventVh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ArtistEventsAdapter(Context context, ArrayList<ArtistEvent> events) {
        this.context = context;
        this.events = events;
        this.layoutId = R.layout.event_detail_list_item;
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    public ArtistEventViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ArtistEventViewHolder(inflateItem(parent, layoutId), context);
    }

    /**
     * Inflating against parent with attachToRoot false gives the row the parent's layout params
     * while leaving attachment to the RecyclerView.
     */
    protected View inflateItem(ViewGroup parent, int resourceId) {
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
    }

    public void bindItem(ArtistEventViewHolder vh, int position) {
        ArtistEvent event = events.get(position);
        vh.setArtistEvent(event);
        vh.loadEventImage(event.getHeaderImageUrl());
        vh.setEventName(event.getName());
        vh.setVenueInfo(event.getVenueName());
        vh.setEventTimes(event.getEventStartDate(), event.getEventEndDate());
        vh.setMusicStyles(event.getMusics());
        vh.setDate(event.getEventStartDate());
    }

}
