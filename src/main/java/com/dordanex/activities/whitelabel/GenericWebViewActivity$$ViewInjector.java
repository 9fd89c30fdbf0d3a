/*
 * Binds the web view screen's toolbar, web view and progress bar onto its fields and connects the
 * back, forward and refresh buttons to the matching methods. It has no parent binder, so reset
 * clears only these three fields.
 */
package com.dordanex.activities.whitelabel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

import im.delight.android.webview.AdvancedWebView;

public class GenericWebViewActivity$$ViewInjector<T extends GenericWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'vWebView'");
    target.vWebView = finder.castView(view, R.id.web_view, "field 'vWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = finder.castView(view, R.id.progress_bar, "field 'vProgressBar'");
    // Each button gets a debouncing listener that ignores a repeat tap arriving before the
    // previous one is handled; the button view itself is not kept in a field.
    view = finder.findRequiredView(source, R.id.web_nav_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.web_nav_forward, "method 'goForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.goForward();
      }
    });
    view = finder.findRequiredView(source, R.id.web_nav_refresh, "method 'refreshWebView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.refreshWebView();
      }
    });
  }

  /**
   * The click listeners stay on the buttons; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vWebView = null;
    target.vProgressBar = null;
  }
}
