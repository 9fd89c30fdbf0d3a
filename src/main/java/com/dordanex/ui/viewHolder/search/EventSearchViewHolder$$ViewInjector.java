/*
 * Binds the event search card's views onto an EventSearchViewHolder and wires up the card click.
 * inject finds each view by id inside source, casts it to the type of the target field and stores
 * it. reset clears those same fields.
 */
package com.dordanex.ui.viewHolder.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class EventSearchViewHolder$$ViewInjector<T extends EventSearchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and castView throws if the view's
    // type does not match the field's type. The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.event_image, "field 'vEventLogo'");
    target.vEventLogo = finder.castView(view, R.id.event_image, "field 'vEventLogo'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
    view = finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
    target.vVenueInfo = finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
    view = finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
    target.vEventTimes = finder.castView(view, R.id.event_times, "field 'vEventTimes'");
    view = finder.findRequiredView(source, R.id.card_view, "method 'startEventDetailActivity'");
    // ButterKnife's debouncing listener ignores clicks that arrive within the same frame, so a
    // quick double tap opens the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startEventDetailActivity();
      }
    });
  }

  /**
   * Only the four view fields are nulled here. The card_view click listener set in inject stays
   * attached to the view.
   */
  @Override public void reset(T target) {
    target.vEventLogo = null;
    target.vEventName = null;
    target.vVenueInfo = null;
    target.vEventTimes = null;
  }
}
