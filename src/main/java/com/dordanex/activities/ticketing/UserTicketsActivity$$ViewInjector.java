/*
 * Binds the user tickets layout's four views onto UserTicketsActivity's fields, casting each to
 * its field's type, and nulls them all on reset; it has no parent injector and wires no click
 * handlers.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class UserTicketsActivity$$ViewInjector<T extends UserTicketsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = (View) finder.findRequiredView(source, R.id.user_tickets_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.user_tickets_list, "field 'vRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    // vLoading is a plain View, so no cast is needed.
    target.vLoading = view;
  }

  @Override public void reset(T target) {

    target.vAppBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
    target.vLoading = null;
  }
}
