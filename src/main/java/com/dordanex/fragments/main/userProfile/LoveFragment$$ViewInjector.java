/*
 * Binds the following-list layout's progress bar, recycler list and two empty-list views into the
 * target fragment; reset clears the same four fields. A missing id makes findRequiredView throw
 * during inject.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class LoveFragment$$ViewInjector<T extends com.dordanex.fragments.main.userProfile.LoveFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_agenda, "field 'vOwnEmptyListView'");
    target.vOwnEmptyListView = view;
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vOtherEmptyListView'");
    // castView requires this view to be a TextView, because the fragment sets its text.
    target.vOtherEmptyListView = finder.castView(view, R.id.empty_list_text, "field 'vOtherEmptyListView'");
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vOwnEmptyListView = null;
    target.vOtherEmptyListView = null;
  }
}
