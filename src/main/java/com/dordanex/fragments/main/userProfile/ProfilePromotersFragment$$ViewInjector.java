/*
 * Extends the LoveFragment injector. inject first runs the parent bindings, then binds the
 * promoters own-empty view and its follow button. reset clears the parent fields, then these two.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.FollowFloatingActionButton;

public class ProfilePromotersFragment$$ViewInjector<T extends ProfilePromotersFragment> extends LoveFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty_followed_promoters, "field 'vOwnEmptyListView'");
    target.vOwnEmptyListView = view;
    view = finder.findRequiredView(source, R.id.empty_followed_promoters_follow_button, "field 'vFollowFab'");
    // castView fails with a message naming vFollowFab if the view under this id is not a
    // FollowFloatingActionButton.
    target.vFollowFab = (FollowFloatingActionButton) finder.castView(view, R.id.empty_followed_promoters_follow_button, "field 'vFollowFab'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vOwnEmptyListView = null;
    target.vFollowFab = null;
  }
}
