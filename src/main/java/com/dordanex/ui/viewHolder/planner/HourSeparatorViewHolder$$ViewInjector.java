/*
 * Butter Knife injector for the hour separator holder. inject finds the root_layout view and
 * stores it without a cast, because the field is a plain View. reset clears that field to null.
 */
package com.dordanex.ui.viewHolder.planner;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

// Generated code from Butter Knife. Do not modify!
public class HourSeparatorViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.planner.HourSeparatorViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'vView'");
    target.vView = view;
  }

  @Override public void reset(T target) {
    target.vView = null;
  }
}
