/*
 * Binds the progress bar, the list and the empty-state view of NotificationsFragment, and connects
 * the profile button. inject looks up each id as a required view, casting only the list. The
 * go_to_profile view gets no field; its clicks call goToMyProfile. reset nulls the three fields
 * but leaves the click listener in place.
 */
package com.dordanex.fragments.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class NotificationsFragment$$ViewInjector<T extends NotificationsFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    // Any missing id makes findRequiredView fail with the quoted field or method name.
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_notifications, "field 'vEmptyListView'");
    target.vEmptyListView = view;
    view = finder.findRequiredView(source, R.id.go_to_profile, "method 'goToMyProfile'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToMyProfile();
      }
    });
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListView = null;
  }
}
