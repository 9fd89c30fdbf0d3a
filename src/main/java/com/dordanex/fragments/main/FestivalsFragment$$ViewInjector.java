/*
 * Binds the progress bar, the list and the empty-list text of FestivalsFragment from its inflated
 * layout. inject looks up each id as a required view and casts the two typed fields. reset sets
 * all three fields back to null.
 */
package com.dordanex.fragments.main;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalsFragment$$ViewInjector<T extends FestivalsFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, which ends inject at
    // that view.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
