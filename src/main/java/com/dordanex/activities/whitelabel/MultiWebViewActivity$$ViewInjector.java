/*
 * Binds MultiWebViewActivity's toolbar, tab layout and view pager. inject looks up each required
 * ID in source, casts the view to the field's type and stores it, failing with the quoted field
 * name when an ID is missing. reset nulls the three fields.
 */
package com.dordanex.activities.whitelabel;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MultiWebViewActivity$$ViewInjector<T extends com.dordanex.activities.whitelabel.MultiWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.tab_layout, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.view_pager, "field 'vViewPager'");
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
