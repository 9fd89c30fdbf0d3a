/*
 * Binds the three views that FestivalPurchasedTicketsListFragment uses from its inflated layout,
 * and clears them again. inject looks up each id as a required view and casts it where the field
 * type needs it. reset sets the same three fields back to null.
 */
package com.dordanex.fragments.festival.ticketing;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalPurchasedTicketsListFragment$$ViewInjector<T extends FestivalPurchasedTicketsListFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so a layout
    // without any one of these ids stops inject.
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    // The progress view is stored as a plain View, so no cast is needed.
    target.vLoading = view;
  }

  @Override public void reset(T target) {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
    target.vLoading = null;
  }
}
