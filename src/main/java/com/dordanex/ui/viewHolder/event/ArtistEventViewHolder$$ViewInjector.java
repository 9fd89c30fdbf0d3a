/*
 * Binds the eight views of an ArtistEventViewHolder card and wires the card's click to
 * startEventDetailActivity. It implements the injector interface directly rather than extending
 * the CustomViewHolder injector, matching a holder that extends RecyclerView.ViewHolder itself.
 * Every lookup is required, so a layout missing any of these ids fails at injection, with the
 * field or method named in the error.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.HeaderMusicMiniView;

public class ArtistEventViewHolder$$ViewInjector<T extends ArtistEventViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
    target.vEventImage = (ImageView) finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
    view = (View) finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = (TextView) finder.castView(view, R.id.event_name, "field 'vEventName'");
    view = (View) finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
    target.vVenueInfo = (TextView) finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
    view = (View) finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
    target.vEventTimes = (TextView) finder.castView(view, R.id.event_times, "field 'vEventTimes'");
    // This is the same id as the base music-tag container, but here the view must exist and must
    // be a HeaderMusicMiniView. castView reports the mismatch if the layout holds a different
    // widget class.
    view = (View) finder.findRequiredView(source, R.id.music_styles_container, "field 'vMusicStyles'");
    target.vMusicStyles = (HeaderMusicMiniView) finder.castView(view, R.id.music_styles_container, "field 'vMusicStyles'");
    view = (View) finder.findRequiredView(source, R.id.date_weekday, "field 'vWeekday'");
    target.vWeekday = (TextView) finder.castView(view, R.id.date_weekday, "field 'vWeekday'");
    view = (View) finder.findRequiredView(source, R.id.date_day_number, "field 'vDayNumber'");
    target.vDayNumber = (TextView) finder.castView(view, R.id.date_day_number, "field 'vDayNumber'");
    view = (View) finder.findRequiredView(source, R.id.date_month, "field 'vMonth'");
    target.vMonth = (TextView) finder.castView(view, R.id.date_month, "field 'vMonth'");
    // card_view is looked up only to attach the listener, so no field holds it and reset has
    // nothing of it to clear.
    view = (View) finder.findRequiredView(source, R.id.card_view, "method 'startEventDetailActivity'");
    // The debouncing listener drops further clicks until the current one has been handled, which
    // keeps rapid taps from opening the detail screen repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.startEventDetailActivity();
      }
    });
  }

  @Override public void reset(T target) {
    target.vEventImage = null;
    target.vEventName = null;
    target.vVenueInfo = null;
    target.vEventTimes = null;
    target.vMusicStyles = null;
    target.vWeekday = null;
    target.vDayNumber = null;
    target.vMonth = null;
  }
}
