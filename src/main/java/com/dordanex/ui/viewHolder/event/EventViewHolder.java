/*
 * Shows one LocatedEvent as a card in a RecyclerView list. bindEvent stores the event and draws
 * the attend button and the price block, while the adapter fills name, venue, times, genres and
 * image through separate setters. ButterKnife binds the views in the constructor. The stored
 * context supplies resources and, cast to Activity, is also passed with attendance requests. A tap
 * on the attend button disables it and passes the event to FollowAttendActions, which answers
 * through one of four EventAttendCallback methods; each redraws the button from the current user's
 * state and enables it again.
 */
package com.dordanex.ui.viewHolder.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.dordanex.model.ImageItem;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.dordanex.attendance.FollowAttendActions;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EventViewHolder extends RecyclerView.ViewHolder implements FollowAttendActions.EventAttendCallback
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
     * Used for resources and for starting activities; updateEventAttendance casts it to Activity,
     * so the attend button works only when this is an Activity.
     */
    protected Context context;
    /**
     * Null until bindEvent runs; refreshAttendButton checks for null, while updatePrices and both
     * click handlers expect bindEvent to have been called first.
     */
    protected LocatedEvent event;
    /**
     * Passed unchanged to FollowAttendActions with each attendance toggle.
     */
    protected String userId;

    public EventViewHolder(View itemView, Context c, String userId)
    {
        super(itemView);
        this.context = c;
        this.userId = userId;
        // Binds every @InjectView field and both @OnClick methods, so the views are usable from
        // here on.
        ButterKnife.inject(this, itemView);
    }

    public void bindEvent(LocatedEvent event)
    {
        this.event = event;
        // Both steps read the new event, so the field is assigned first; the rest of the card's
        // text is left to the caller's setters.
        refreshAttendButton();
        updatePrices();
    }

    protected void updatePrices()
    {
        // Free events show only the free label; the wrapper and discount tag are hidden, and the
        // original and best price texts keep whatever they held before.
        if (event.isFree()) {
            vBestPriceSection.setVisibility(View.GONE);
            vDiscountTag.setVisibility(View.GONE);
            vPriceTag.setVisibility(View.VISIBLE);
            vPriceTag.setText(R.string.free);
            return;
        }

        TextFormatter textFormatter = new TextFormatter();
        double bestPrice = event.getBestPrice();
        // The ticket price arrives as a string and is parsed, while the best price is already
        // numeric; Double.parseDouble throws NumberFormatException on text that is not a number.
        double originalPrice = Double.parseDouble(event.getTicketPrice());
        // A discount counts only when the best price is strictly lower, so equal prices show the
        // single plain tag. For example, an original of 20.0 and a best price of 15.0 give
        // isExclusive true and a discount of (20 - 15) / 20 * 100 = 25.0.
        boolean isExclusive = bestPrice < originalPrice;

        // Discount calculation
        double discount = (originalPrice - bestPrice) / originalPrice * 100.0;

        // Main price
        vBestPriceSection.setVisibility(isExclusive ? View.VISIBLE : View.GONE);
        // The wrapper and the discount tag are shown together only for an exclusive price; in
        // every other case the plain price tag takes their place.
        vDiscountTag.setVisibility(isExclusive ? View.VISIBLE : View.GONE);
        vPriceTag.setVisibility(isExclusive ? View.GONE : View.VISIBLE);
        // The plain tag receives the original price even when it is about to stay hidden.
        vPriceTag.setText(textFormatter.formatPriceValue(context, originalPrice));

        // Exclusive
        vOriginalPriceTag.setTypeface(null, Typeface.BOLD);
        // OR-ing adds the strikethrough flag while keeping the existing paint flags, so the
        // original price appears crossed out beside the best price; this runs even when the
        // exclusive section is hidden.
        vOriginalPriceTag.setPaintFlags(vOriginalPriceTag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vOriginalPriceTag.setText(textFormatter.formatPriceValue(context, originalPrice));
        vBestPriceTag.setText(textFormatter.formatPriceValue(context, bestPrice));
        // The raw percentage is passed, such as 25.0 in the example above, and formatting is left
        // to formatDiscount.
        vDiscountTag.setText(textFormatter.formatDiscount(context, discount));
    }

    public void loadEventImage(String imageUrl)
    {
        ImageLoader.loadImage(context, imageUrl, vEventImage);
    }

    public void loadEventImageWithFragment(String imageUrl, android.support.v4.app.Fragment host)
    {
        // Same as loadEventImage, except that the host fragment goes to ImageLoader in place of
        // the stored context.
        ImageLoader.loadFragmentImage(host, imageUrl, vEventImage);
    }

    public void setEventName(String eventName)
    {
        vEventName.setText(eventName);
    }

    public void setVenueInfo(String infoString)
    {
        vVenueInfo.setText(infoString);
    }

    public void setVenueInfoWithDistance(String venueName, float distance)
    {
        // Rounds to whole kilometres with no decimals, so 3.6f becomes "4 km"; Locale.ENGLISH
        // keeps the digits and their format the same whatever the device locale.
        String distanceInfo = String.format(Locale.ENGLISH, "%.0f km", distance);
        vVenueInfo.setText(context.getString(R.string.event_card_venue_info, venueName, distanceInfo));
    }

    public void setDateTimeRange(Date startDate, Date endDate)
    {
        TextFormatter f = new TextFormatter();
        // Start and end are formatted with the same time pattern and placed into the hour_format
        // string.
        vEventTimes.setText(context.getString(R.string.hour_format, f.formatDate(startDate, context.getString(R.string.dates_format_time)), f.formatDate(endDate, context.getString(R.string.dates_format_time))));
    }

    public void setShowTimes(Date startDate, Date endDate) {
        TextFormatter f = new TextFormatter();
        // The start date passes through DateUtils.previousDayIfEarly and uses the night pattern
        // when isEarlyMorning holds, or the day pattern otherwise; the end time always uses the
        // plain time pattern.
        boolean isEarlyMorning = DateUtils.isEarlyMorning(startDate);

        String startDateString = f.formatDate(DateUtils.previousDayIfEarly(startDate), context.getString( isEarlyMorning ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String timeRange = context.getString(R.string.show_card_times, startDateString, f.formatDate(endDate, context.getString(R.string.dates_format_time)));
        // normalizeText runs on the whole assembled string, after both times have been
        // substituted.
        vEventTimes.setText(f.normalizeText(timeRange));
    }

    public void setMusicGenres(ArrayList<WhereToGoMusicGenre> playingStyles)
    {
        String musicStyles = "";

        // Each genre is read as an ImageItem and the names are joined with ", ", so ["Rock",
        // "Jazz"] becomes "Rock, Jazz" and an empty list gives an empty string.
        for (ImageItem style : playingStyles) {
            if (! musicStyles.isEmpty()) {
                musicStyles += ", ";
            }
            musicStyles += style.getName();
        }

        // The genre row and the based-on line share the same space; this shows the genre icon and
        // text and hides based-on, and showBasedOn does the reverse.
        vBasedOn.setVisibility(View.GONE);
        vMusicStylesIcon.setVisibility(View.VISIBLE);
        vMusicStyles.setVisibility(View.VISIBLE);
        vMusicStyles.setText(musicStyles);
    }

    public void showBasedOn(String artistFrom)
    {
        vMusicStylesIcon.setVisibility(View.GONE);
        vMusicStyles.setVisibility(View.GONE);
        vBasedOn.setVisibility(View.VISIBLE);
        // The resource holds HTML markup; the artist text is inserted first, and the result is
        // parsed by Html.fromHtml so the markup shows as styling.
        vBasedOn.setText(Html.fromHtml(context.getString(R.string.based_on_html, artistFrom)));
    }

    @OnClick(R.id.card_main_section)
    public void startEventDetailActivity()
    {
        Intent detailIntent = new Intent(context, EventDetailActivity.class);
        // The whole event is sent under the "event" key, wrapped by Parceler, rather than as an
        // id.
        detailIntent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));

        context.startActivity(detailIntent);
    }

    @OnClick(R.id.event_will_attend_button)
    public void updateEventAttendance()
    {
        // Blocks further taps until one of the four callbacks below runs, so a second toggle
        // cannot start while the first is pending.
        vWillAttendButton.setClickable(false);
        new FollowAttendActions().toggleEventAttendance(event, this, userId, (Activity) context);
    }

    @Override public void onEventAttended()
    {
        // All four callbacks do the same two things; the button is rebuilt from the current user's
        // attendance rather than from which callback fired.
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
        // Without an event or a current user there is nothing to draw, and the button keeps its
        // previous look.
        if (event == null || DordanexApplication.getCurrentUser() == null) {
            return;
        }

        Drawable vIcon = context.getResources().getDrawable(R.drawable.ic_add_white);
        int backgroundResource = R.drawable.button_rectangle_green;

        // An attending user sees the tick icon on the active background; everyone else sees the
        // add icon on the plain green one.
        if (DordanexApplication.getCurrentUser().isAttendingEvent(event.getIdEvent())) {
            vIcon = context.getResources().getDrawable(R.drawable.ic_tick_small);
            backgroundResource = R.drawable.button_rectangle_green_active;
        }

        // The new icon takes the bounds of the current left compound drawable, and
        // setCompoundDrawables uses those bounds as given, so the icon size does not change when
        // it is swapped.
        vIcon.setBounds(vWillAttendButton.getCompoundDrawables()[0].getBounds());

        vWillAttendButton.setBackgroundResource(backgroundResource);
        vWillAttendButton.setCompoundDrawables(vIcon, null, null, null);
    }

    public void setMemberCardVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden icon takes up no layout space.
        int visibilityCode = visible ? View.VISIBLE : View.GONE;
        vMemberCardIcon.setVisibility(visibilityCode);
    }
}
