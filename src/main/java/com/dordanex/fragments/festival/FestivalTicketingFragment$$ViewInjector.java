/*
 * Binds FestivalTicketingFragment's tab layout and view pager to the views with ids
 * hidden_tab_layout and view_pager, and clears both on reset.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalTicketingFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalTicketingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent from
    // the source.
    view = finder.findRequiredView(source, R.id.hidden_tab_layout, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.hidden_tab_layout, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.view_pager, "field 'vViewPager'");
  }

  /**
   * Drops both view references so the fragment holds none after release.
   */
  @Override public void reset(T target) {
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
