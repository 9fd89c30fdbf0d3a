/*
 * Binds a venue search card onto a VenueSearchViewHolder. inject looks up the logo, name and info
 * views by id, casts each to its field's type and assigns it, then routes card_view clicks to
 * startVenueDetailActivity. reset nulls the three view fields.
 */
package com.dordanex.ui.viewHolder.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class VenueSearchViewHolder$$ViewInjector<T extends VenueSearchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a mismatched view type makes these lookups throw, naming the field in the
    // quoted text.
    view = finder.findRequiredView(source, R.id.venue_image, "field 'vVenueLogo'");
    target.vVenueLogo = finder.castView(view, R.id.venue_image, "field 'vVenueLogo'");
    view = finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
    view = finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
    target.vVenueInfo = finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
    view = finder.findRequiredView(source, R.id.card_view, "method 'startVenueDetailActivity'");
    // Clicks arriving within one frame are debounced, so a fast double tap opens one detail
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startVenueDetailActivity();
      }
    });
  }

  @Override public void reset(T target) {
    target.vVenueLogo = null;
    target.vVenueName = null;
    target.vVenueInfo = null;
  }
}
