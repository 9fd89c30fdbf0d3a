/*
 * Binds the preferences screen's toolbar, submit button and genre-minimum header by id, and routes
 * submit-button clicks to loadNextStep.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PreferencesActivity$$ViewInjector<T extends PreferencesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'vSubmitButton' and method 'loadNextStep'");
    target.vSubmitButton = finder.castView(view, R.id.submit_button, "field 'vSubmitButton'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not advance two steps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.loadNextStep();
        }
      });
    view = finder.findRequiredView(source, R.id.music_genres_minimum_header, "field 'vMinimumHeaderView'");
    target.vMinimumHeaderView = view;
  }

  /**
   * Clears the bound views; the click listener stays on the button.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vSubmitButton = null;
    target.vMinimumHeaderView = null;
  }
}
