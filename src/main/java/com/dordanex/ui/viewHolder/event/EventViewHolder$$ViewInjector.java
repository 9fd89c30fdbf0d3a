/*
 * Attaches the views of an event card layout to an EventViewHolder and wires its two click
 * targets. ButterKnife's Finder looks up each id in the source and casts the view to the field's
 * declared type. inject runs once, from the holder's constructor through ButterKnife.inject. reset
 * clears the same fourteen view fields. The text passed with each lookup names the field or method
 * the view serves, so a missing id or a wrong widget type fails with a message that points at that
 * member.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

/**
 * T is bounded by EventViewHolder, so any subclass of the holder can be bound here and still gets
 * its protected view fields set from this package.
 */
public class EventViewHolder$$ViewInjector<T extends EventViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, and each result is consumed before the next
        // lookup overwrites it.
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so every field
        // assigned below is non-null once inject completes.
        view = (View) finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
        target.vEventImage = (ImageView) finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
        view = (View) finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
        target.vEventName = (TextView) finder.castView(view, R.id.event_name, "field 'vEventName'");
        view = (View) finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
        target.vVenueInfo = (TextView) finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
        view = (View) finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
        target.vEventTimes = (TextView) finder.castView(view, R.id.event_times, "field 'vEventTimes'");
        view = (View) finder.findRequiredView(source, R.id.music_genres_icon, "field 'vMusicStylesIcon'");
        target.vMusicStylesIcon = (ImageView) finder.castView(view, R.id.music_genres_icon, "field 'vMusicStylesIcon'");
        view = (View) finder.findRequiredView(source, R.id.music_genres, "field 'vMusicStyles'");
        target.vMusicStyles = (TextView) finder.castView(view, R.id.music_genres, "field 'vMusicStyles'");
        view = (View) finder.findRequiredView(source, R.id.based_on, "field 'vBasedOn'");
        target.vBasedOn = (TextView) finder.castView(view, R.id.based_on, "field 'vBasedOn'");
        // The attend button is both a field and a click target, which is why its description names
        // the field and the method together; the listener is attached to the same view right after
        // the cast.
        view = (View) finder.findRequiredView(source, R.id.event_will_attend_button, "field 'vWillAttendButton' and method 'updateEventAttendance'");
        target.vWillAttendButton = (Button) finder.castView(view, R.id.event_will_attend_button, "field 'vWillAttendButton'");
        ((View) view)
                .setOnClickListener(
                        (View.OnClickListener)
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        // Hands the tap to the holder, which disables the button
                                        // until one of its attendance callbacks enables it again.
                                        target.updateEventAttendance();
                                    }
                                });

        view = (View) finder.findRequiredView(source, R.id.price_tag, "field 'vPriceTag'");
        target.vPriceTag = (TextView) finder.castView(view, R.id.price_tag, "field 'vPriceTag'");
        view = (View) finder.findRequiredView(source, R.id.best_price_wrapper, "field 'vBestPriceSection'");
        // The best-price wrapper is declared as a plain View, so it is stored without a castView
        // check.
        target.vBestPriceSection = view;
        view = (View) finder.findRequiredView(source, R.id.original_price_tag, "field 'vOriginalPriceTag'");
        target.vOriginalPriceTag = (TextView) finder.castView(view, R.id.original_price_tag, "field 'vOriginalPriceTag'");
        view = (View) finder.findRequiredView(source, R.id.best_price_tag, "field 'vBestPriceTag'");
        target.vBestPriceTag = (TextView) finder.castView(view, R.id.best_price_tag, "field 'vBestPriceTag'");
        view = (View) finder.findRequiredView(source, R.id.discount_tag, "field 'vDiscountTag'");
        target.vDiscountTag = (TextView) finder.castView(view, R.id.discount_tag, "field 'vDiscountTag'");
        view = (View) finder.findRequiredView(source, R.id.member_card_icon, "field 'vMemberCardIcon'");
        target.vMemberCardIcon = (ImageView) finder.castView(view, R.id.member_card_icon, "field 'vMemberCardIcon'");
        // The card's main section has no field, so only its click handler is bound; it opens the
        // detail screen for whichever event the holder has bound at the time of the tap.
        view = (View) finder.findRequiredView(source, R.id.card_main_section, "method 'startEventDetailActivity'");
        ((View) view)
                .setOnClickListener(
                        (View.OnClickListener)
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        // Reads target at click time, so the handler follows the
                                        // holder even after it has been rebound to another event.
                                        target.startEventDetailActivity();
                                    }
                                });
    }

    @Override
    public void reset(T target) {
        target.vEventImage = null;
        target.vEventName = null;
        target.vVenueInfo = null;
        target.vEventTimes = null;
        target.vMusicStylesIcon = null;
        target.vMusicStyles = null;
        target.vBasedOn = null;
        target.vWillAttendButton = null;
        target.vPriceTag = null;
        target.vBestPriceSection = null;
        target.vOriginalPriceTag = null;
        target.vBestPriceTag = null;
        target.vDiscountTag = null;
        target.vMemberCardIcon = null;
    }
}
