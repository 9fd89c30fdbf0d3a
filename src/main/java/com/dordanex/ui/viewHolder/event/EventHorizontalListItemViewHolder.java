/*
 * Row holder for an event in a horizontal list. It keeps a Context and a label, injects its views,
 * and exposes setters that a binder calls for each item. setEvent stores the Event and immediately
 * refreshes the price tag, so it needs a non-null event. The same stored Event is what viewEvent
 * uses to open EventDetailActivity when the clickable area is tapped.
 */
package com.dordanex.ui.viewHolder.event;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.dordanex.model.Event;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

public class EventHorizontalListItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.event_background_image)
    protected ImageView vEventImage;

    @InjectView(R.id.event_name)
    protected TextView vEventName;

    @InjectView(R.id.venue_info)
    protected TextView vVenueInfo;

    @InjectView(R.id.event_times)
    protected TextView vEventTimes;

    @InjectView(R.id.price_tag)
    protected TextView vPriceTag;

    protected Event event;

    protected String label;

    protected Context context;

    public EventHorizontalListItemViewHolder(View itemView, Context context, String label) {
        super(itemView);

        this.context = context;
        this.label = label;

        // Injection comes after the fields are set and before any setter, because every setter
        // writes to an injected view.
        ButterKnife.inject(this, itemView);
    }

    public void setEvent(Event event) {
        this.event = event;
        updatePriceTag();
    }

    protected void updatePriceTag() {
        // Free events show the free string. Otherwise the ticket price is formatted into the
        // venue_ticket template, so a price of 15 fills that template with 15.
        if (event.isFree()) {
            vPriceTag.setText(R.string.free);
        } else {
            vPriceTag.setText(context.getString(R.string.venue_ticket, event.getTicketPrice()));
        }
    }

    public void loadEventImage(String url) {
        ImageLoader.loadImage(context, url, vEventImage);
    }

    public void setEventName(String name) {
        vEventName.setText(name);
    }

    public void setVenueInfo(String venueInfo) {
        vVenueInfo.setText(venueInfo);
    }

    public void setEventTimes(Date from, Date to) {
        TextFormatter textFormatter = new TextFormatter();

        // The early-morning check uses the original start time, while the displayed start goes
        // through previousDayIfEarly, so the choice of night format and the shifted date both
        // derive from the same input. The finish time is formatted unshifted, with the plain time
        // format.
        boolean isEarlyMorning = DateUtils.isEarlyMorning(from);

        String timesFormat;
        if (isEarlyMorning) {
            timesFormat = context.getString(R.string.dates_format_time_in_day_night);
        } else {
            timesFormat = context.getString(R.string.dates_format_time_in_day);
        }

        // Start time
        String start = textFormatter.formatDate(DateUtils.previousDayIfEarly(from), timesFormat);
        // Finish time
        String finish = textFormatter.formatDate(to, context.getString(R.string.dates_format_time));

        // Set time string
        vEventTimes.setText(textFormatter.normalizeText(context.getString(R.string.show_card_times, start, finish)));
    }

    @OnClick(R.id.clickable_area)
    protected void viewEvent() {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("deeplink_event_id", event.getIdEvent());

        context.startActivity(intent);
    }
}
