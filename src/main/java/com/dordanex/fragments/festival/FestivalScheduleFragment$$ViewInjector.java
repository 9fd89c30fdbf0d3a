/*
 * Binds the schedule fragment's segmented control, planner button, hidden tab layout and view
 * pager by id, each as a required view. The planner button is stored as a plain View and is also
 * given a click listener that calls showPlanner. reset nulls all four fields but does not remove
 * that listener from the view.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class FestivalScheduleFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalScheduleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segmented_control, "field 'vSegmentedControl'");
    target.vSegmentedControl = finder.castView(view, R.id.segmented_control, "field 'vSegmentedControl'");
    view = finder.findRequiredView(source, R.id.view_planner, "field 'vPlannerButton' and method 'showPlanner'");
    target.vPlannerButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one, so a rapid double tap opens the planner only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          // target is the fragment passed to inject, so the click runs showPlanner on that
          // instance.
          target.showPlanner();
        }
      });
    view = finder.findRequiredView(source, R.id.hidden_tab_layout, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.hidden_tab_layout, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.view_pager, "field 'vViewPager'");
  }

  @Override public void reset(T target) {
    target.vSegmentedControl = null;
    target.vPlannerButton = null;
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
