/*
 * Binds NotificationsWhiteLabelActivity's toolbar, progress bar, notification list and empty
 * placeholder. inject finds each required ID in source and stores the view in the matching field,
 * failing with the quoted field name when one is absent. reset nulls all four fields.
 */
package com.dordanex.activities.whitelabel;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class NotificationsWhiteLabelActivity$$ViewInjector<T extends com.dordanex.activities.whitelabel.NotificationsWhiteLabelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // The progress bar and the empty view are stored as plain View, so no cast check is made for
    // them.
    target.vProgressBar = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.notifications_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.notifications_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_notifications, "field 'vEmptyListView'");
    target.vEmptyListView = (android.view.View) view;
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListView = null;
  }
}
