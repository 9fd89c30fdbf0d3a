/*
 * Binds the snackbar text view into a SnackbarViewHolder by looking up R.id.snackbar_text in the
 * source and casting it into the target field.
 */
package com.dordanex.ui.helpers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class NotificationHelper$SnackbarViewHolder$$ViewInjector<T extends NotificationHelper.SnackbarViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.snackbar_text, "field 'vSnackbarText'");
    target.vSnackbarText = finder.castView(view, R.id.snackbar_text, "field 'vSnackbarText'");
  }

  /**
   * Clears the bound field so the view is no longer held.
   */
  @Override public void reset(T target) {
    target.vSnackbarText = null;
  }
}
