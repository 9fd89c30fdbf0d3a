/*
 * Butter Knife binder for VenueActionMenuActivity. After the parent binder fills the shared venue
 * fields, it binds the follow icons and progress view if they exist and requires the follow
 * button. It then attaches debounced click listeners that call followVenue, shareVenue and
 * getDirections. reset clears the parent's fields and this class's four view fields.
 */
package com.dordanex.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class VenueActionMenuActivity$$ViewInjector<T extends VenueActionMenuActivity> extends VenueActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Optional lookups may return null, and the cast keeps that null in the field.
    view = finder.findOptionalView(source, R.id.icon_follow, null);
    target.vImageFollow = finder.castView(view, R.id.icon_follow, "field 'vImageFollow'");
    view = finder.findOptionalView(source, R.id.icon_follow_active, null);
    target.vImageUnfollow = finder.castView(view, R.id.icon_follow_active, "field 'vImageUnfollow'");
    view = finder.findOptionalView(source, R.id.loading_follow, null);
    target.vProgressFollow = view;
    view = finder.findRequiredView(source, R.id.venue_follow_button, "field 'vButtonFollow' and method 'followVenue'");
    target.vButtonFollow = finder.castView(view, R.id.venue_follow_button, "field 'vButtonFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.followVenue();
        }
      });
    view = finder.findOptionalView(source, R.id.share_venue, null);
    // The share button is optional, so its listener is attached only when the view exists.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.shareVenue();
          }
        });
    }
    // The directions view has no field, only a click binding, and it must exist in the layout.
    view = finder.findRequiredView(source, R.id.get_directions, "method 'getDirections'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getDirections();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vImageFollow = null;
    target.vImageUnfollow = null;
    target.vProgressFollow = null;
    target.vButtonFollow = null;
  }
}
