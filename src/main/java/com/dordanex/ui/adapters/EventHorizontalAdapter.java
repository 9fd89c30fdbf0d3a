/*
 * Feeds a RecyclerView with one row per Event from the list passed in, always using the
 * event_horizontal_list_item layout. onCreateViewHolder hands off to createEventViewHolder, which
 * inflates that layout and wraps it in an EventHorizontalListItemViewHolder tagged
 * "horizontal_events_list". onBindViewHolder casts the holder back to that type, and bindEvent
 * copies the event's header image, name, venue and start and end dates into it. The list is kept
 * by reference, so its current size decides getItemCount.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.Event;
import com.dordanex.ui.viewHolder.event.EventHorizontalListItemViewHolder;

import java.util.ArrayList;

public class EventHorizontalAdapter extends RecyclerView.Adapter {

    /**
     * The empty default is always replaced by the list given to the constructor.
     */
    protected ArrayList<Event> events = new ArrayList<>();
    protected Context context;
    protected int layoutResId;

    public EventHorizontalAdapter(Context context, ArrayList<Event> events) {
        this.context = context;
        this.events = events;

        this.layoutResId = R.layout.event_horizontal_list_item;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }

    public EventHorizontalListItemViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, layoutResId);
        return new EventHorizontalListItemViewHolder(view, context, "horizontal_events_list");
    }

    protected View inflateView(ViewGroup parent, int layoutId) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindEvent((EventHorizontalListItemViewHolder)holder, position);
    }

    public void bindEvent(EventHorizontalListItemViewHolder holder, int position) {
        Event event = events.get(position);
        holder.setEvent(event);
        holder.loadEventImage(event.getHeaderImageUrl());
        holder.setEventName(event.getName());
        holder.setVenueInfo(event.getVenueName());
        holder.setEventTimes(event.getEventStartDate(), event.getEventEndDate());

    }
}
