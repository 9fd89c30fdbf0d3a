/*
 * Binds LandingActivity's progress bar and onboarding container fields to views looked up by id in
 * source. It also attaches click handlers to the three login buttons, which forward to the
 * target's login methods. ButterKnife.inject in the activity runs inject once after the layout is
 * set, and reset clears only the two fields.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class LandingActivity$$ViewInjector<T extends LandingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each of these ids
    // must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.onboarding_container, "field 'onboarding_container'");
    target.onboarding_container = view;
    view = finder.findRequiredView(source, R.id.facebook_login_button, "method 'loginFacebook'");
    // The debouncing listener drops repeated clicks that arrive before the main thread runs again,
    // so one tap cannot open a login screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.loginFacebook(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dordanex_login_button, "method 'showLoginActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showLoginActivity(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dordanex_sign_up_button, "method 'showSignupActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showSignupActivity(v);
        }
      });
  }

  /**
   * Click listeners stay attached to the views; only the two view fields are released.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.onboarding_container = null;
  }
}
