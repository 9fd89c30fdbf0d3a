/*
 * Binds the advantages list view from a MemberCardInfoFragment layout into its vRecyclerView
 * field, cast to that field's type, and reset nulls the field again.
 */
package com.dordanex.fragments.memberCard;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MemberCardInfoFragment$$ViewInjector<T extends com.dordanex.fragments.memberCard.MemberCardInfoFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advantages_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.advantages_list, "field 'vRecyclerView'");
  }

  @Override public void reset(T target) {
    target.vRecyclerView = null;
  }
}
