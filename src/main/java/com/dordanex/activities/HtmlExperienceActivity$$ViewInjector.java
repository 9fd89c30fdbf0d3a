package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

/**
 * Fills the two required views of HtmlExperienceActivity.
 */
public class HtmlExperienceActivity$$ViewInjector<T extends HtmlExperienceActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'vWebView'"), R.id.web_view, "field 'vWebView'");
  }

  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vWebView = null;
  }
}
