/*
 * Binds the agenda layout's progress bar, recycler list, two empty-list views and error view into
 * the target fragment, and sends taps on the retry button to retryLoadItems. A missing id makes
 * findRequiredView throw during inject.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class AgendaFragment$$ViewInjector<T extends com.dordanex.fragments.main.userProfile.AgendaFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    // castView converts the found View to the field's declared recycler type, so the id must name
    // a view of that type.
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_agenda_shows, "field 'vOwnEmptyListView'");
    target.vOwnEmptyListView = view;
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vOtherEmptyListView'");
    // Here the view must be a TextView, because the fragment sets its text.
    target.vOtherEmptyListView = finder.castView(view, R.id.empty_list_text, "field 'vOtherEmptyListView'");
    view = finder.findRequiredView(source, R.id.retry_view, "field 'vErrorView'");
    target.vErrorView = view;
    view = finder.findRequiredView(source, R.id.retry_button, "method 'retryLoadItems'");
    // The debouncing listener collapses rapid repeated taps into a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.retryLoadItems();
      }
    });
  }

  /**
   * Clears the five view fields; the retry listener stays on its button.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vOwnEmptyListView = null;
    target.vOtherEmptyListView = null;
    target.vErrorView = null;
  }
}
