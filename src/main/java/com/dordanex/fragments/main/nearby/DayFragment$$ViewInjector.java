/*
 * Binds the day-list screen's progress bar, recycler list, empty-list view and two no-internet
 * layers into the target fragment's fields, and sends taps on the retry button to retryLoadEvents.
 * findRequiredView throws when an id is missing, so an incomplete layout fails at binding time,
 * not later.
 */
package com.dordanex.fragments.main.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class DayFragment$$ViewInjector<T extends com.dordanex.fragments.main.nearby.DayFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    // castView converts the found View to the field's declared recycler type, so this id must name
    // a view of that type.
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_nearby, "field 'vNearbyEmptyListView'");
    target.vNearbyEmptyListView = view;
    view = finder.findRequiredView(source, R.id.no_internet_connection, "field 'vNoInternetLayout'");
    target.vNoInternetLayout = view;
    view = finder.findRequiredView(source, R.id.no_internet_connection_background, "field 'vNoInternetLayoutBackground'");
    target.vNoInternetLayoutBackground = view;
    view = finder.findRequiredView(source, R.id.no_internet_retry_button, "method 'retryLoadEvents'");
    // The debouncing listener collapses rapid repeated taps, so a double tap starts one reload,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.retryLoadEvents();
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener set in inject stays on the button.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vNearbyEmptyListView = null;
    target.vNoInternetLayout = null;
    target.vNoInternetLayoutBackground = null;
  }
}
