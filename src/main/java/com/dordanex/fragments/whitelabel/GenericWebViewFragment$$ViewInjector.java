/*
 * Binds the web view and the progress bar onto a GenericWebViewFragment, and attaches click
 * handlers to the back, forward and refresh controls. The three button views are looked up only to
 * attach listeners and are not stored, so reset clears just the two fields.
 */
package com.dordanex.fragments.whitelabel;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

import im.delight.android.webview.AdvancedWebView;

public class GenericWebViewFragment$$ViewInjector<T extends GenericWebViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'vWebView'");
    target.vWebView = finder.castView(view, R.id.web_view, "field 'vWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = finder.castView(view, R.id.progress_bar, "field 'vProgressBar'");
    // The back button is required here even though no field holds it. A layout without it fails at
    // inject time.
    view = finder.findRequiredView(source, R.id.web_nav_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.goBack();
        }
      });
    // The forward and refresh buttons follow the same pattern, each calling its own fragment
    // method.
    view = finder.findRequiredView(source, R.id.web_nav_forward, "method 'goForward'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.goForward();
        }
      });
    view = finder.findRequiredView(source, R.id.web_nav_refresh, "method 'refreshWebView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.refreshWebView();
        }
      });
  }

  /**
   * The button views were never stored, so there is nothing else to clear.
   */
  @Override public void reset(T target) {
    target.vWebView = null;
    target.vProgressBar = null;
  }
}
