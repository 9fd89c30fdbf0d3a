/*
 * Shows one event result card in a search list. The constructor binds the card's views, and the
 * caller fills them through the setters. A tap on the card opens the event detail screen for the
 * stored event. setEvent only stores the event and draws nothing, so the caller must call it
 * together with the display setters for the tap to carry the matching event.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.LocatedEvent;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

import org.parceler.Parcels;

public class EventSearchViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.event_image) protected CircleImageView vEventLogo;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;
    @InjectView(R.id.event_times) protected TextView vEventTimes;

    protected Context context;
    protected LocatedEvent event;

    public EventSearchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Binding has to happen here, before any setter runs, because every setter writes into
        // these injected views.
        ButterKnife.inject(this, itemView);
    }

    public void setEvent(LocatedEvent event) {
        this.event = event;
    }

    public void loadLogo(String url) {
        ImageLoader.loadImage(vEventLogo.getContext(), url, vEventLogo);
    }

    public void setName(String name) {
        vEventName.setText(name);
    }

    /**
     * Reuses the event_card_venue_info string, with the venue name first and the distance text
     * second.
     */
    public void setVenueInfo(String venueName, float venueProximity) {
        vVenueInfo.setText(
                context.getString(
                        R.string.event_card_venue_info,
                        venueName,
                        String.format("%.0f km", venueProximity)));
    }

    public void setTimes(Date start, Date end) {
        TextFormatter textFormatter = new TextFormatter();
        int format;
        // The check uses the start exactly as passed in, before previousDayIfEarly replaces it two
        // steps below. That shift applies only to start; end is formatted unchanged.
        boolean earlyMorning = DateUtils.isEarlyMorning(start);
        if (earlyMorning) {
            format = R.string.dates_format_time_in_day_night;
        } else {
            format = R.string.dates_format_time_in_day;
        }
        start = DateUtils.previousDayIfEarly(start);
        vEventTimes.setText(textFormatter.normalizeText(context.getString(R.string.show_card_times,
                textFormatter.formatDate(start, context.getString(format)),
                textFormatter.formatDate(end, context.getString(R.string.dates_format_time)))));
    }

    @OnClick(R.id.card_view)
    public void startEventDetailActivity() {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // The event is passed as a Parcels wrapper under the "event" key, which the detail
        // activity must read with the same key and type.
        intent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));
        context.startActivity(intent);
    }
}
