/*
 * Binds the discover fragment's grid and empty-list text to their fields. inject looks up each id
 * in source through the finder as a required view and casts it to the field's type. reset sets
 * both fields back to null, so the fragment holds no views once its layout is gone.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalDiscoverFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalDiscoverFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  /**
   * Clears exactly the two fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
