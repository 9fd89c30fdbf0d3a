/*
 * Binds the shows fragment's progress bar as a plain View, along with the events list and the
 * empty-list text. Each is found in source by id as a required view and cast to its field type
 * where that type is more specific. reset nulls all three fields, so the fragment keeps no
 * references to a released layout.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalShowsFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalShowsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.venue_events_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.venue_events_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
