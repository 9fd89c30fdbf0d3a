/*
 * Row holder for an artist's event card. The constructor stores the Context and injects the views,
 * after which a binder calls setArtistEvent and the setters for the image, name, venue, times,
 * music tags and date. Each setter formats its input and writes it straight to its view. The
 * stored ArtistEvent is read only when the card is tapped, to open EventDetailActivity with the
 * event's id, so setArtistEvent must be called before the card can be clicked.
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
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.HeaderMusicMiniView;

import java.util.ArrayList;
import java.util.Date;

public class ArtistEventViewHolder extends RecyclerView.ViewHolder {

    protected ArtistEvent artistEvent;

    protected Context context;

    @InjectView(R.id.event_background_image)
    protected ImageView vEventImage;

    @InjectView(R.id.event_name)
    protected TextView vEventName;

    @InjectView(R.id.venue_info)
    protected TextView vVenueInfo;

    @InjectView(R.id.event_times)
    protected TextView vEventTimes;

    @InjectView(R.id.music_styles_container)
    protected HeaderMusicMiniView vMusicStyles;

    @InjectView(R.id.date_weekday)
    protected TextView vWeekday;

    @InjectView(R.id.date_day_number)
    protected TextView vDayNumber;

    @InjectView(R.id.date_month)
    protected TextView vMonth;

    public ArtistEventViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Injection runs last, after context is set, and fills every @InjectView field and the
        // card's click listener; until it runs, the view fields are null.
        ButterKnife.inject(this, itemView);
    }

    public void setArtistEvent(ArtistEvent artistEvent) {
        this.artistEvent = artistEvent;
    }

    public void loadEventImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vEventImage, R.drawable.no_header_placeholder);
    }

    public void setEventName(String name) {
        vEventName.setText(name);
    }

    public void setVenueInfo(String venueInfo) {
        vVenueInfo.setText(venueInfo);
    }

    public void setEventTimes(Date from, Date to) {
        TextFormatter textFormatter = new TextFormatter();
        // Start time
        String start = textFormatter.formatDate(from, context.getString(R.string.dates_format_time));

        // Finish time
        String finish = textFormatter.formatDate(to, context.getString(R.string.dates_format_time));

        // Set time string
        vEventTimes.setText(context.getString(R.string.hour_format, start, finish));
    }

    public void setMusicStyles(ArrayList<WhereToGoMusicGenre> musics) {
        MusicTagAdapter musicTagAdapter = new MusicTagAdapter(context, musics, 4);
        vMusicStyles.setMusicTagAdapter(musicTagAdapter);
    }

    public void setDate(Date date) {
        TextFormatter textFormatter = new TextFormatter();

        // The date passes through previousDayIfEarly before any part is formatted, so the weekday,
        // day number and month all come from the same adjusted value.
        date = DateUtils.previousDayIfEarly(date);

        // In the standard date pattern letters, MMM and EEE give abbreviated month and weekday
        // names, such as "Mar" and "Fri" in an English locale, before normalizeText adjusts them.
        // d gives the day number without a leading zero, such as 7.
        String month = textFormatter.formatDate(date, "MMM");
        month = textFormatter.normalizeText(month);
        String weekday = textFormatter.formatDate(date, "EEE");
        weekday = textFormatter.normalizeText(weekday);
        String dayNumber = textFormatter.formatDate(date, "d");

        vWeekday.setText(weekday);
        vDayNumber.setText(dayNumber);
        vMonth.setText(month);
    }

    @OnClick(R.id.card_view)
    public void startEventDetailActivity() {
        // The activity is launched directly with the stored context, and no flags are added to the
        // intent.
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("deeplink_event_id", artistEvent.getIdEvent());

        context.startActivity(intent);
    }
}
