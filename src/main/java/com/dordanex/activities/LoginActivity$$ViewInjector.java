/*
 * Binds LoginActivity's eight view fields to views found by id in source, casting each one to its
 * field type. It also wires the login button to attemptLogin and the register link to
 * showRegisterActivity. ButterKnife.inject calls inject once after setContentView, and reset nulls
 * all eight fields.
 */
package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'vInputEmail'");
    // castView fails with the quoted description if the view under this id is not of the field's
    // type, for example when the id belongs to a view that is not an EditText.
    target.vInputEmail = finder.castView(view, R.id.email, "field 'vInputEmail'");
    view = finder.findRequiredView(source, R.id.password, "field 'vInputPassword'");
    target.vInputPassword = finder.castView(view, R.id.password, "field 'vInputPassword'");
    // One lookup serves both the field and the click binding, so the description names both for
    // the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.login_button, "field 'vLoginButton' and method 'attemptLogin'");
    target.vLoginButton = finder.castView(view, R.id.login_button, "field 'vLoginButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.attemptLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.register_link, "field 'vRegisterLink' and method 'showRegisterActivity'");
    target.vRegisterLink = finder.castView(view, R.id.register_link, "field 'vRegisterLink'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showRegisterActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    // The form field is bound through the register_form id, so the login layout must define its
    // form under that id.
    view = finder.findRequiredView(source, R.id.register_form, "field 'vLoginForm'");
    target.vLoginForm = view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.error_popup, "field 'vErrorPopup'");
    target.vErrorPopup = finder.castView(view, R.id.error_popup, "field 'vErrorPopup'");
  }

  /**
   * Listeners set in inject remain on the views; only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.vInputEmail = null;
    target.vInputPassword = null;
    target.vLoginButton = null;
    target.vRegisterLink = null;
    target.vProgressBar = null;
    target.vLoginForm = null;
    target.vAppBar = null;
    target.vErrorPopup = null;
  }
}
