/*
 * Copies views out of the inflated layout into RemoteProfileActivity's annotated fields, and
 * clears them again. inject runs one lookup-then-assign pair per field, all in the same order as
 * the field declarations. reset nulls the same eleven fields. The source is searched through the
 * supplied Finder, so one injector serves whatever source type the caller passes.
 */
package com.dordanex.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.HeaderMusicMiniView;

public class RemoteProfileActivity$$ViewInjector<T extends RemoteProfileActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails at once when an id is absent from the layout, so a missing view
   * surfaces here rather than as a later null. The quoted field name is only used to build that
   * error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'");
    target.vAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'vAppBarLayout'");
    view = finder.findRequiredView(source, R.id.action_show_planner, "field 'vShowPlannerButton'");
    // Assigned directly without castView because the target field is typed as a plain View.
    target.vShowPlannerButton = view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'vUserImage'");
    target.vUserImage = finder.castView(view, R.id.user_image, "field 'vUserImage'");
    view = finder.findRequiredView(source, R.id.user_background_image, "field 'vUserBackgroundImage'");
    target.vUserBackgroundImage = finder.castView(view, R.id.user_background_image, "field 'vUserBackgroundImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
    target.vUserName = finder.castView(view, R.id.user_name, "field 'vUserName'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'vUserAge'");
    target.vUserAge = finder.castView(view, R.id.user_age, "field 'vUserAge'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'vUserSex'");
    target.vUserSex = finder.castView(view, R.id.user_sex, "field 'vUserSex'");
    view = finder.findRequiredView(source, R.id.user_musics, "field 'vUserMusics'");
    target.vUserMusics = finder.castView(view, R.id.user_musics, "field 'vUserMusics'");
    view = finder.findRequiredView(source, R.id.user_profile_tabs, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.user_profile_tabs, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.view_pager, "field 'vViewPager'");
  }

  /**
   * Drops every reference set by inject so the views are not held after unbinding; a field added
   * to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vAppBarLayout = null;
    target.vShowPlannerButton = null;
    target.vUserImage = null;
    target.vUserBackgroundImage = null;
    target.vUserName = null;
    target.vUserAge = null;
    target.vUserSex = null;
    target.vUserMusics = null;
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
