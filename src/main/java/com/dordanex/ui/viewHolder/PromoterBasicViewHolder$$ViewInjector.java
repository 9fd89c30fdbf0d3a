/*
 * Binds the promoter card's views to a PromoterBasicViewHolder and wires its click handlers, after
 * the parent injector has bound the shared fields. inject looks up each required view in the
 * source, casts it into the holder's field, and attaches debounced listeners that call followVenue
 * and viewPromoter. reset clears the same four fields after the parent's reset.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PromoterBasicViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.PromoterBasicViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.logo_image, "field 'vLogoImage'");
    target.vLogoImage = finder.castView(view, R.id.logo_image, "field 'vLogoImage'");
    view = finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
    target.vHeaderImage = finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
    view = finder.findRequiredView(source, R.id.promoter_name, "field 'vPromoterName'");
    target.vPromoterName = finder.castView(view, R.id.promoter_name, "field 'vPromoterName'");
    // The description names both the field and the handler because both depend on follow_button,
    // and ButterKnife reports this text when a required view is missing.
    view = finder.findRequiredView(source, R.id.follow_button, "field 'vFollowButton' and method 'followVenue'");
    target.vFollowButton = finder.castView(view, R.id.follow_button, "field 'vFollowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.followVenue();
        }
      });
    // card_view is used only for its click listener, so no field keeps it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.card_view, "method 'viewPromoter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.viewPromoter();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vLogoImage = null;
    target.vHeaderImage = null;
    target.vPromoterName = null;
    target.vFollowButton = null;
  }
}
