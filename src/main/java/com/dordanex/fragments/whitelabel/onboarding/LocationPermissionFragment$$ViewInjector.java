/*
 * Binds the accept and skip buttons of a LocationPermissionFragment to its fields and forwards
 * debounced clicks: accept goes to displayLocationPermissionDialog and skip goes to onComplete.
 * reset clears both fields.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class LocationPermissionFragment$$ViewInjector<T extends LocationPermissionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an exception naming the quoted field and method if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.button_accept, "field 'vAcceptButton' and method 'displayLocationPermissionDialog'");
    target.vAcceptButton = finder.castView(view, R.id.button_accept, "field 'vAcceptButton'");
    // The debouncing listener ignores a rapid repeated click, so a double tap does not request the
    // permission twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.displayLocationPermissionDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.button_skip, "field 'vSkipButton' and method 'onComplete'");
    target.vSkipButton = finder.castView(view, R.id.button_skip, "field 'vSkipButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onComplete();
        }
      });
  }

  @Override public void reset(T target) {
    target.vAcceptButton = null;
    target.vSkipButton = null;
  }
}
