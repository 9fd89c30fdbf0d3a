/*
 * Binds the three views that FestivalTicketsListFragment uses from its inflated layout, and clears
 * them again. inject looks up each id as a required view and casts it where the field type needs
 * it. reset sets the same three fields back to null.
 */
package com.dordanex.fragments.festival.ticketing;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalTicketsListFragment$$ViewInjector<T extends FestivalTicketsListFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so every one of
    // these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // The progress bar is kept as a plain View, because only its visibility is changed.
    target.vProgressBar = view;
  }

  @Override public void reset(T target) {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
    target.vProgressBar = null;
  }
}
