/*
 * Butter Knife injector for the stage header holder. inject looks up the root_layout and
 * stage_name views in the source and casts them into the container and name fields. reset sets
 * both fields back to null so the holder drops its view references.
 */
package com.dordanex.ui.viewHolder.planner;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

// Generated code from Butter Knife. Do not modify!
public class StageHeaderViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.planner.StageHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'vContainer'");
    target.vContainer = finder.castView(view, R.id.root_layout, "field 'vContainer'");
    view = finder.findRequiredView(source, R.id.stage_name, "field 'vStageName'");
    target.vStageName = finder.castView(view, R.id.stage_name, "field 'vStageName'");
  }

  @Override public void reset(T target) {
    target.vContainer = null;
    target.vStageName = null;
  }
}
