/*
 * Binds the views of a MemberCardEventsFragment layout to that fragment's fields through
 * ButterKnife's Finder, and reset nulls those same four fields again. inject needs a source whose
 * hierarchy already holds every listed id.
 */
package com.dordanex.fragments.memberCard;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MemberCardEventsFragment$$ViewInjector<T extends com.dordanex.fragments.memberCard.MemberCardEventsFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.content_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.content_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListView'");
    target.vEmptyListView = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListView'");
    view = finder.findRequiredView(source, R.id.retry_view, "field 'vErrorView'");
    target.vErrorView = view;
  }

  /**
   * Nulls only the fields bound in inject, so the fragment holds no references to a discarded view
   * hierarchy.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListView = null;
    target.vErrorView = null;
  }
}
