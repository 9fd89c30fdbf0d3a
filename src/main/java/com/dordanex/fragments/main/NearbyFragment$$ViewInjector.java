/*
 * Binds the tabs, the day pager, its container, the progress bar and the calendar selector of
 * NearbyFragment from its inflated layout. inject looks up each id as a required view. It casts
 * the tabs, the pager and the calendar selector to their field types and stores the container and
 * the progress bar as plain Views. reset sets all five fields back to null.
 */
package com.dordanex.fragments.main;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class NearbyFragment$$ViewInjector<T extends NearbyFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If any of these five ids is absent from the layout, findRequiredView fails and names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.day_tabs, "field 'vDayTabLayout'");
    target.vDayTabLayout = finder.castView(view, R.id.day_tabs, "field 'vDayTabLayout'");
    view = finder.findRequiredView(source, R.id.day_pager, "field 'vDayViewPager'");
    target.vDayViewPager = finder.castView(view, R.id.day_pager, "field 'vDayViewPager'");
    view = finder.findRequiredView(source, R.id.pager_container, "field 'vViewPagerContainer'");
    // The container and the progress bar are stored without a cast, because they are only swapped
    // through LoadingViewHelper.
    target.vViewPagerContainer = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.calendar_selector, "field 'vCalendarSelector'");
    target.vCalendarSelector = finder.castView(view, R.id.calendar_selector, "field 'vCalendarSelector'");
  }

  @Override public void reset(T target) {
    target.vDayTabLayout = null;
    target.vDayViewPager = null;
    target.vViewPagerContainer = null;
    target.vProgressBar = null;
    target.vCalendarSelector = null;
  }
}
