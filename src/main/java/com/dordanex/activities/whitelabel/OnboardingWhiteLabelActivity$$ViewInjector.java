/*
 * Binds OnboardingWhiteLabelActivity's view pager and circle indicator. inject finds each required
 * ID in source, casts the view to the field's type and stores it, failing with the quoted field
 * name when one is missing. reset nulls both fields.
 */
package com.dordanex.activities.whitelabel;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class OnboardingWhiteLabelActivity$$ViewInjector<T extends com.dordanex.activities.whitelabel.OnboardingWhiteLabelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.view_pager, "field 'vViewPager'");
    view = finder.findRequiredView(source, R.id.view_pager_indicator, "field 'vIndicator'");
    target.vIndicator = finder.castView(view, R.id.view_pager_indicator, "field 'vIndicator'");
  }

  @Override public void reset(T target) {
    target.vViewPager = null;
    target.vIndicator = null;
  }
}
