/*
 * Binds the five views of a ProfileArtistsFragment from its inflated layout into the fragment's
 * fields, and clears them again. inject looks up each id with findRequiredView, which throws if
 * the id is missing from the layout. reset sets the same five fields back to null.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class ProfileArtistsFragment$$ViewInjector<T extends ProfileArtistsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    // castView checks that the found view is a CustomRecyclerView and fails with a message naming
    // the field if it is not.
    target.vRecyclerView = (CustomRecyclerView) finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_followed_artists, "field 'vOwnEmptyListView'");
    target.vOwnEmptyListView = view;
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vOtherEmptyListView'");
    target.vOtherEmptyListView = (TextView) finder.castView(view, R.id.empty_list_text, "field 'vOtherEmptyListView'");
    view = finder.findRequiredView(source, R.id.retry_view, "field 'vErrorView'");
    target.vErrorView = view;
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vOwnEmptyListView = null;
    target.vOtherEmptyListView = null;
    target.vErrorView = null;
  }
}
