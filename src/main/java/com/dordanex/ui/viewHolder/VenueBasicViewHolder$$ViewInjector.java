/*
 * Binds the venue card's views to a VenueBasicViewHolder after the parent injector's bindings, and
 * hooks up four debounced click handlers. inject looks up each required view by id. It casts the
 * typed views into their fields, stores the plain View fields as found, and attaches listeners
 * that call followVenue, viewFollowingUsers, startVenueDetailActivity and share. reset nulls the
 * seven fields that inject set.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class VenueBasicViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.VenueBasicViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.venue_logo, "field 'vVenueLogo'");
    target.vVenueLogo = finder.castView(view, R.id.venue_logo, "field 'vVenueLogo'");
    view = finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
    view = finder.findRequiredView(source, R.id.icon_follow, "field 'vImageFollow'");
    target.vImageFollow = finder.castView(view, R.id.icon_follow, "field 'vImageFollow'");
    // The active follow icon goes into vImageUnfollow, which the holder shows when the user
    // already follows the venue.
    view = finder.findRequiredView(source, R.id.icon_follow_active, "field 'vImageUnfollow'");
    target.vImageUnfollow = finder.castView(view, R.id.icon_follow_active, "field 'vImageUnfollow'");
    view = finder.findRequiredView(source, R.id.loading_follow, "field 'vProgressFollow'");
    // vProgressFollow, vButtonFollow and vSocialUsersPreview are declared as plain View, so they
    // are assigned without a cast.
    target.vProgressFollow = view;
    view = finder.findRequiredView(source, R.id.follow_button, "field 'vButtonFollow' and method 'followVenue'");
    target.vButtonFollow = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.followVenue();
        }
      });
    // The preview view is both kept in a field, for showing and hiding it, and made clickable to
    // open the follower list.
    view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
    target.vSocialUsersPreview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.viewFollowingUsers();
        }
      });
    // card_main_section and share_venue drive only click handlers and keep no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.card_main_section, "method 'startVenueDetailActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.startVenueDetailActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.share_venue, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.share();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vVenueLogo = null;
    target.vVenueName = null;
    target.vImageFollow = null;
    target.vImageUnfollow = null;
    target.vProgressFollow = null;
    target.vButtonFollow = null;
    target.vSocialUsersPreview = null;
  }
}
