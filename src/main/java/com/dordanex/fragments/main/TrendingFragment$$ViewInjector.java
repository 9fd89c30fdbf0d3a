/*
 * Binds a TrendingFragment's progress bar, event list and empty-list text from an inflated layout
 * into its fields, and clears those fields again on reset.
 */
package com.dordanex.fragments.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class TrendingFragment$$ViewInjector<T extends com.dordanex.fragments.main.TrendingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    // castView converts the found View to the field's declared CustomRecyclerView type;
    // vProgressBar above is a plain View and needs no cast.
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  /**
   * Nulls all three bound fields so the fragment stops holding views from a layout it no longer
   * uses.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
