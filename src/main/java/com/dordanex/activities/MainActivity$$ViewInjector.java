package com.dordanex.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

/**
 * Fills the four required views of MainActivity.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'vTabLayout'"), R.id.tab_layout, "field 'vTabLayout'");
    target.vViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'"), R.id.view_pager, "field 'vViewPager'");
    target.vSearchButton = finder.findRequiredView(source, R.id.search_button, "field 'vSearchButton'");
  }

  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vTabLayout = null;
    target.vViewPager = null;
    target.vSearchButton = null;
  }
}
