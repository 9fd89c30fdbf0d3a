/*
 * Butter Knife injector for the hour header holder. inject looks up the root_layout and hour_text
 * views in the source and casts them into the holder's container and label fields. reset sets both
 * fields back to null so the holder drops its view references.
 */
package com.dordanex.ui.viewHolder.planner;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

// Generated code from Butter Knife. Do not modify!
public class HourHeaderViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.planner.HourHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'vContainer'");
    target.vContainer = finder.castView(view, R.id.root_layout, "field 'vContainer'");
    view = finder.findRequiredView(source, R.id.hour_text, "field 'vHourText'");
    target.vHourText = finder.castView(view, R.id.hour_text, "field 'vHourText'");
  }

  @Override public void reset(T target) {
    target.vContainer = null;
    target.vHourText = null;
  }
}
