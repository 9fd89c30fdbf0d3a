/*
 * Fills the event header shown above a user's tickets: event image, event and venue names, and a
 * date line. Each part has its own setter and there is no single bind call, so the caller chooses
 * which parts to fill. The date line is written either as formatted start and end times by
 * setShowTimes or as a ready string by setEventDate. Both write the same TextView, so the later
 * call wins.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

/**
 * View Holder for the event header inside the list of user tickets.
 */
public class UserTicketsEventHeaderViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.event_image) protected ImageView vEventImage;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_name) protected TextView vVenueName;
    @InjectView(R.id.event_date) protected TextView vEventDate;

    // Required data
    protected Context context;

    public UserTicketsEventHeaderViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        ButterKnife.inject(this, view);
    }

    public void loadEventImage(String imageUrl) {
        ImageLoader.loadImage(context, imageUrl, vEventImage);
    }

    public void setEventName(String name) {
        vEventName.setText(name);
    }

    public void setVenueName(String name) {
        vVenueName.setText(name);
    }

    /**
     * The start goes through DateUtils.previousDayIfEarly and gets the night pattern when
     * DateUtils.isEarlyMorning holds; the end always uses the dates_format_time pattern. Both fill
     * the show_card_times template.
     */
    public void setShowTimes(Date initDate, Date endDate) {

        // Date formatter
        TextFormatter textFormatter = new TextFormatter();

        // Check if event starts in early morning in order to use correspondent date format
        boolean isEarlyMorning = DateUtils.isEarlyMorning(initDate);

        // Format date according to start/end times
        String formattedDates = context.getString(
                R.string.show_card_times,
                textFormatter.formatDate(DateUtils.previousDayIfEarly(initDate),
                        context.getString(isEarlyMorning ? R.string.dates_format_time_in_day_night :
                                R.string.dates_format_time_in_day)),
                textFormatter.formatDate(
                        endDate, context.getString(R.string.dates_format_time)));

        // normalizeText runs once over the assembled string rather than on each part.
        vEventDate.setText(textFormatter.normalizeText(formattedDates));
    }

    public void setEventDate(String date) {
        vEventDate.setText(date);
    }
}
