/*
 * Binds the payment screen's toolbar, web view and progress indicator to the activity by id, and
 * clears them on reset.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class PaymentMethodAdditionActivity$$ViewInjector<T extends PaymentMethodAdditionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'vWebView'");
    target.vWebView = finder.castView(view, R.id.web_view, "field 'vWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    // vLoading is declared as a plain View, so it is assigned without castView.
    target.vLoading = view;
  }

  /**
   * Drops all three view references.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vWebView = null;
    target.vLoading = null;
  }
}
