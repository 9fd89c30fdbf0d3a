/*
 * Binds FestivalTicketsFragment's web view and progress bar to the views with ids web_view and
 * progressBar, and clears both on reset.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalTicketsFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalTicketsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts each found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.web_view, "field 'vWebView'");
    target.vWebView = finder.castView(view, R.id.web_view, "field 'vWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'vProgressBar'");
    target.vProgressBar = finder.castView(view, R.id.progressBar, "field 'vProgressBar'");
  }

  /**
   * Drops both view references so the fragment holds none after release.
   */
  @Override public void reset(T target) {
    target.vWebView = null;
    target.vProgressBar = null;
  }
}
