/*
 * Binds FestivalScheduleWhenFragment's progress bar, list and empty-list text by id, and clears
 * all three on reset.
 */
package com.dordanex.fragments.festival.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalScheduleWhenFragment$$ViewInjector<T extends com.dordanex.fragments.festival.schedule.FestivalScheduleWhenFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // The progress bar field is a plain View, so no cast is needed, while the list and text are
    // cast to their declared types.
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  /**
   * Nulls every bound view so the fragment holds none after release.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
