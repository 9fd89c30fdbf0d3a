/*
 * Binds the toolbar, web view and progress bar of the web page screen to the activity's fields by
 * resource id, casting each to its field type, and nulls all three again in reset. A missing view
 * makes the required lookup report the named field.
 */
package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vWebView = (AdvancedWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'vWebView'"), R.id.web_view, "field 'vWebView'");
    target.vProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'vProgressBar'"), R.id.progressBar, "field 'vProgressBar'");
  }

  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vWebView = null;
    target.vProgressBar = null;
  }
}
