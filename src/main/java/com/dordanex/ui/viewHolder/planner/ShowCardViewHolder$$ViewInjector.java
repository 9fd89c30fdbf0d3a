/*
 * Butter Knife injector for the show card holder. inject finds five required views by id and casts
 * each one into its typed field. The layout must therefore give show_container a FrameLayout,
 * card_background a RelativeLayout, show_image an ImageView, and both text ids TextViews. reset
 * sets all five fields back to null.
 */
package com.dordanex.ui.viewHolder.planner;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

// Generated code from Butter Knife. Do not modify!
public class ShowCardViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.planner.ShowCardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This container is the view whose FrameLayout params the holder's setLayout later resizes and
    // positions.
    view = finder.findRequiredView(source, R.id.show_container, "field 'vContainer'");
    target.vContainer = finder.castView(view, R.id.show_container, "field 'vContainer'");
    view = finder.findRequiredView(source, R.id.card_background, "field 'vCardBackground'");
    target.vCardBackground = finder.castView(view, R.id.card_background, "field 'vCardBackground'");
    view = finder.findRequiredView(source, R.id.show_image, "field 'vShowImage'");
    target.vShowImage = finder.castView(view, R.id.show_image, "field 'vShowImage'");
    view = finder.findRequiredView(source, R.id.show_name, "field 'vShowName'");
    target.vShowName = finder.castView(view, R.id.show_name, "field 'vShowName'");
    view = finder.findRequiredView(source, R.id.show_times, "field 'vShowTimes'");
    target.vShowTimes = finder.castView(view, R.id.show_times, "field 'vShowTimes'");
  }

  @Override public void reset(T target) {
    target.vContainer = null;
    target.vCardBackground = null;
    target.vShowImage = null;
    target.vShowName = null;
    target.vShowTimes = null;
  }
}
