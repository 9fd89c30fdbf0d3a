/*
 * Binds each of the planner screen's twelve view fields to the view found under its resource id in
 * the given source, and clears all of them again in reset. PlannerActivity calls
 * ButterKnife.inject(this) right after setContentView, which routes here, so every field is set
 * before onCreate goes on to use them.
 */
package com.dordanex.activities.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class PlannerActivity$$ViewInjector<T extends PlannerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in the inflated layout;
    // the quoted field description is what that failure message names.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    // castView narrows the found view to the field's declared type, Toolbar here, and reports the
    // same field description if the view has a different type.
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // vProgressBar and vEmptyAgenda are declared as plain View, so these two skip the cast step.
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.empty_agenda, "field 'vEmptyAgenda'");
    target.vEmptyAgenda = view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.tab_layout, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.horizontal_header_scroll, "field 'vHorizontalHeaderScroll'");
    target.vHorizontalHeaderScroll = finder.castView(view, R.id.horizontal_header_scroll, "field 'vHorizontalHeaderScroll'");
    view = finder.findRequiredView(source, R.id.planner_hours_container, "field 'vHoursContainer'");
    target.vHoursContainer = finder.castView(view, R.id.planner_hours_container, "field 'vHoursContainer'");
    view = finder.findRequiredView(source, R.id.places_and_stages_container, "field 'vPlacesAndStagesContainer'");
    target.vPlacesAndStagesContainer = finder.castView(view, R.id.places_and_stages_container, "field 'vPlacesAndStagesContainer'");
    view = finder.findRequiredView(source, R.id.horizontal_content_scroll, "field 'vHorizontalContentScroll'");
    target.vHorizontalContentScroll = finder.castView(view, R.id.horizontal_content_scroll, "field 'vHorizontalContentScroll'");
    view = finder.findRequiredView(source, R.id.planner_hour_separators, "field 'vHourSeparatorsContainer'");
    target.vHourSeparatorsContainer = finder.castView(view, R.id.planner_hour_separators, "field 'vHourSeparatorsContainer'");
    view = finder.findRequiredView(source, R.id.planner_current_time_overlay, "field 'vCurrentTimeContainer'");
    target.vCurrentTimeContainer = finder.castView(view, R.id.planner_current_time_overlay, "field 'vCurrentTimeContainer'");
    view = finder.findRequiredView(source, R.id.planner_shows_overlay, "field 'vShowCardsContainer'");
    target.vShowCardsContainer = finder.castView(view, R.id.planner_shows_overlay, "field 'vShowCardsContainer'");
    view = finder.findRequiredView(source, R.id.planner_scheduled_overlays, "field 'vScheduledBackgroundOverlaysContainer'");
    target.vScheduledBackgroundOverlaysContainer = finder.castView(view, R.id.planner_scheduled_overlays, "field 'vScheduledBackgroundOverlaysContainer'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds its views; the activity must
   * not touch them again until inject runs.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vProgressBar = null;
    target.vEmptyAgenda = null;
    target.vTabLayout = null;
    target.vHorizontalHeaderScroll = null;
    target.vHoursContainer = null;
    target.vPlacesAndStagesContainer = null;
    target.vHorizontalContentScroll = null;
    target.vHourSeparatorsContainer = null;
    target.vCurrentTimeContainer = null;
    target.vShowCardsContainer = null;
    target.vScheduledBackgroundOverlaysContainer = null;
  }
}
