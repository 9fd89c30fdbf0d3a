/*
 * Binds the notification settings screen's toolbar and three radio groups to the activity's fields
 * by view id, and clears those fields again on reset.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class NotificationSettingsActivity$$ViewInjector<T extends NotificationSettingsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the layout lacks the id, so a
    // missing view shows up at injection instead of as a later null.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.reminders_config_group, "field 'vRemindersGroup'");
    target.vRemindersGroup = finder.castView(view, R.id.reminders_config_group, "field 'vRemindersGroup'");
    view = finder.findRequiredView(source, R.id.followers_communications_config_group, "field 'vFollowersGroup'");
    target.vFollowersGroup = finder.castView(view, R.id.followers_communications_config_group, "field 'vFollowersGroup'");
    view = finder.findRequiredView(source, R.id.recommendations_config_group, "field 'vRecommendationsGroup'");
    target.vRecommendationsGroup = finder.castView(view, R.id.recommendations_config_group, "field 'vRecommendationsGroup'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vRemindersGroup = null;
    target.vFollowersGroup = null;
    target.vRecommendationsGroup = null;
  }
}
