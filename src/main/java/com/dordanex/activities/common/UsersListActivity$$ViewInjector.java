/*
 * Butter Knife binder that looks up the four views of a UsersListActivity by resource id, assigns
 * them to its fields, and clears them again on reset. Every view is required, so a layout missing
 * one of these ids makes inject throw instead of leaving a null field.
 */
package com.dordanex.activities.common;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class UsersListActivity$$ViewInjector<T extends UsersListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // No cast is needed here, because the field is a plain View.
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.users_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.users_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
