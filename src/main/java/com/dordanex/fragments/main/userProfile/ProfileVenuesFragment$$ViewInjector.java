/*
 * Extends the LoveFragment injector. inject runs the parent bindings and then binds the venues
 * own-empty view. reset clears the parent fields and then this one.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class ProfileVenuesFragment$$ViewInjector<T extends ProfileVenuesFragment> extends LoveFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty_followed_venues, "field 'vOwnEmptyListView'");
    target.vOwnEmptyListView = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vOwnEmptyListView = null;
  }
}
