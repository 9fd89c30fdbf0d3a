/*
 * Shows a plain Event as a list card, using the same layout and the same price, time and genre
 * rendering as the located-event card. bindEvent stores the event and refreshes the attend button
 * and the prices, and the caller fills in the rest through setters. Attendance toggling works on a
 * LocatedEvent, so a tap first loads the event's venue through VenueLoader and combines the two
 * before calling FollowAttendActions. If the venue lookup fails, it calls the failure callback
 * that matches the user's current attendance. A card tap sends only the event id to the detail
 * activity.
 */
package com.dordanex.ui.viewHolder.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.Event;
import com.dordanex.model.ImageItem;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.attendance.VenueLoader;

import java.util.ArrayList;
import java.util.Date;

public class SimpleEventViewHolder extends RecyclerView.ViewHolder implements FollowAttendActions.EventAttendCallback
{
    @InjectView(R.id.event_background_image)
    protected ImageView vEventImage;
    @InjectView(R.id.event_name)
    protected TextView vEventName;
    @InjectView(R.id.venue_info)
    protected TextView vVenueInfo;
    @InjectView(R.id.event_times)
    protected TextView vEventTimes;
    @InjectView(R.id.music_genres_icon)
    protected ImageView vMusicStylesIcon;
    @InjectView(R.id.music_genres)
    protected TextView vMusicStyles;
    @InjectView(R.id.based_on)
    protected TextView vBasedOn;
    @InjectView(R.id.event_will_attend_button)
    protected Button vWillAttendButton;
    @InjectView(R.id.price_tag)
    protected TextView vPriceTag;
    @InjectView(R.id.best_price_wrapper)
    protected View vBestPriceSection;
    @InjectView(R.id.original_price_tag)
    protected TextView vOriginalPriceTag;
    @InjectView(R.id.best_price_tag)
    protected TextView vBestPriceTag;
    @InjectView(R.id.discount_tag)
    protected TextView vDiscountTag;
    @InjectView(R.id.member_card_icon)
    protected ImageView vMemberCardIcon;

    /**
     * Supplies resources and starts activities; the attendance request casts it to Activity, so
     * the attend button relies on this being an Activity.
     */
    protected Context context;
    /**
     * A plain Event with no venue attached; stays null until bindEvent, which must run before
     * prices are drawn or either click handler fires.
     */
    protected Event event;
    protected String userId;

    public SimpleEventViewHolder(View itemView, Context c, String userId)
    {
        super(itemView);
        this.context = c;
        this.userId = userId;
        // After this call every view field is bound and the two @OnClick handlers are wired.
        ButterKnife.inject(this, itemView);
    }

    public void bindEvent(Event event)
    {
        this.event = event;
        // The field is assigned before these two calls because both of them read it.
        refreshAttendButton();
        updatePrices();
    }

    protected void updatePrices()
    {
        // For a free event only the free label is shown, and the price fields behind the hidden
        // wrapper keep their old text.
        if (event.isFree()) {
            vBestPriceSection.setVisibility(View.GONE);
            vDiscountTag.setVisibility(View.GONE);
            vPriceTag.setVisibility(View.VISIBLE);
            vPriceTag.setText(R.string.free);
            return;
        }

        TextFormatter textFormatter = new TextFormatter();
        double bestPrice = event.getBestPrice();
        // The ticket price is text and must parse as a double, while the best price comes back as
        // a number.
        double originalPrice = Double.parseDouble(event.getTicketPrice());
        // Exclusive only when strictly cheaper. For example, 40.0 against a best price of 30.0
        // gives (40 - 30) / 40 * 100 = 25.0 percent.
        boolean isExclusive = bestPrice < originalPrice;

        // Discount calculation
        double discount = (originalPrice - bestPrice) / originalPrice * 100.0;

        // Main price
        vBestPriceSection.setVisibility(isExclusive ? View.VISIBLE : View.GONE);
        vDiscountTag.setVisibility(isExclusive ? View.VISIBLE : View.GONE);
        // The plain price tag and the exclusive section are never visible together.
        vPriceTag.setVisibility(isExclusive ? View.GONE : View.VISIBLE);
        vPriceTag.setText(textFormatter.formatPriceValue(context, originalPrice));

        // Exclusive
        vOriginalPriceTag.setTypeface(null, Typeface.BOLD);
        // Adds strikethrough on top of the existing paint flags so the original price appears
        // crossed out; it is set even when the section is hidden.
        vOriginalPriceTag.setPaintFlags(vOriginalPriceTag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vOriginalPriceTag.setText(textFormatter.formatPriceValue(context, originalPrice));
        vBestPriceTag.setText(textFormatter.formatPriceValue(context, bestPrice));
        vDiscountTag.setText(textFormatter.formatDiscount(context, discount));
    }

    public void loadEventImage(String imageUrl)
    {
        ImageLoader.loadImage(context, imageUrl, vEventImage);
    }

    public void setEventName(String eventName)
    {
        vEventName.setText(eventName);
    }

    public void setVenueInfo(String infoString)
    {
        vVenueInfo.setText(infoString);
    }

    public void setShowTimes(Date startDate, Date endDate) {
        TextFormatter f = new TextFormatter();
        boolean isEarlyMorning = DateUtils.isEarlyMorning(startDate);

        // previousDayIfEarly adjusts the start date, and the night pattern is used only when
        // isEarlyMorning holds; the end time always uses the plain time pattern.
        String startDateString = f.formatDate(DateUtils.previousDayIfEarly(startDate), context.getString( isEarlyMorning ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String timeRange = context.getString(R.string.show_card_times, startDateString, f.formatDate(endDate, context.getString(R.string.dates_format_time)));
        vEventTimes.setText(f.normalizeText(timeRange));
    }

    public void setMusicGenres(ArrayList<WhereToGoMusicGenre> playingStyles)
    {
        String musicStyles = "";

        // Names are joined with ", " between entries, so three genres give "A, B, C" and an empty
        // list leaves the text empty.
        for (ImageItem style : playingStyles) {
            if (! musicStyles.isEmpty()) {
                musicStyles += ", ";
            }
            musicStyles += style.getName();
        }

        // Shows the genre icon and text and hides the based-on line that shares their row.
        vBasedOn.setVisibility(View.GONE);
        vMusicStylesIcon.setVisibility(View.VISIBLE);
        vMusicStyles.setVisibility(View.VISIBLE);
        vMusicStyles.setText(musicStyles);
    }

    @OnClick(R.id.card_main_section)
    public void startEventDetailActivity()
    {
        Intent detailIntent = new Intent(context, EventDetailActivity.class);
        // Unlike the located-event card, only the event id goes into the intent, under the
        // "deeplink_event_id" key.
        detailIntent.putExtra("deeplink_event_id", event.getIdEvent());

        context.startActivity(detailIntent);
    }

    @OnClick(R.id.event_will_attend_button)
    public void updateEventAttendance()
    {
        // Stays unclickable until one of the four callbacks runs, including when the venue lookup
        // fails.
        vWillAttendButton.setClickable(false);
        // Captures the event at the moment of the tap, so a rebind while the venue is loading does
        // not change which event gets toggled.
        final Event clickedEvent = event;
        // A LocatedEvent is needed for the toggle, so the venue is fetched by its id and combined
        // with the event on success.
        new VenueLoader().loadVenueInformation(clickedEvent.getIdVenue(), new VenueLoader.VenueInfoCallback() {
            @Override
            public void onVenueLoaded(Venue venue) {
                // Passes the outer holder as the callback, so the result arrives in the methods
                // below and the button is enabled again.
                new FollowAttendActions().toggleEventAttendance(
                        new LocatedEvent(clickedEvent, venue),
                        SimpleEventViewHolder.this,
                        userId,
                        (Activity) context
                );
            }

            @Override
            public void onVenueFailed() {
                // No request was sent, so the failure reported matches the direction of the
                // intended toggle: a user who already attends was trying to unattend. Either
                // callback refreshes the button and enables it again.
                if (DordanexApplication.getCurrentUser().isAttendingEvent(clickedEvent.getIdEvent())) {
                    onEventUnattendFailed();
                } else {
                    onEventAttendFailed();
                }
            }
        });
    }

    @Override public void onEventAttended()
    {
        // Each of the four callbacks redraws the button from the current user's data and then
        // enables it, whichever outcome occurred.
        refreshAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override public void onEventAttendFailed()
    {
        refreshAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override public void onEventUnattended()
    {
        refreshAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override public void onEventUnattendFailed()
    {
        refreshAttendButton();
        vWillAttendButton.setClickable(true);
    }

    protected void refreshAttendButton()
    {
        // With no bound event or no current user the button is left as it was.
        if (event == null || DordanexApplication.getCurrentUser() == null) {
            return;
        }

        Drawable vIcon = context.getResources().getDrawable(R.drawable.ic_add_white);
        int backgroundResource = R.drawable.button_rectangle_green;

        // Attending gives the tick icon on the active background; otherwise the add icon stays on
        // the plain green background.
        if (DordanexApplication.getCurrentUser().isAttendingEvent(event.getIdEvent())) {
            vIcon = context.getResources().getDrawable(R.drawable.ic_tick_small);
            backgroundResource = R.drawable.button_rectangle_green_active;
        }

        // Copying the bounds of the existing left drawable keeps the icon at the same size,
        // because setCompoundDrawables applies bounds exactly as set.
        vIcon.setBounds(vWillAttendButton.getCompoundDrawables()[0].getBounds());

        vWillAttendButton.setBackgroundResource(backgroundResource);
        vWillAttendButton.setCompoundDrawables(vIcon, null, null, null);
    }

    public void setMemberCardVisible(boolean visible)
    {
        // GONE removes the icon from layout, so neighbouring views close the gap it leaves.
        int visibilityCode = visible ? View.VISIBLE : View.GONE;
        vMemberCardIcon.setVisibility(visibilityCode);
    }
}
