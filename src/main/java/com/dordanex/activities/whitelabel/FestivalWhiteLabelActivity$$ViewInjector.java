/*
 * Binds the white-label festival screen's views onto its fields after the parent binder has bound
 * the detail screen's own views, and wires the planner image to its click handler. Each view is
 * looked up by id, cast to its field's type and stored; reset clears those same fields after the
 * parent's reset.
 */
package com.dordanex.activities.whitelabel;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalDetailActivity$$ViewInjector;

public class FestivalWhiteLabelActivity$$ViewInjector<T extends FestivalWhiteLabelActivity> extends FestivalDetailActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first, so every view the parent screen declares is bound before these subclass fields.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.attend_scene_group, "field 'vAttendSceneGroup'");
    target.vAttendSceneGroup = finder.castView(view, R.id.attend_scene_group, "field 'vAttendSceneGroup'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'vDrawerLayout'");
    target.vDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'vDrawerLayout'");
    view = finder.findRequiredView(source, R.id.hamburger_menu, "field 'vHamburgerMenu'");
    target.vHamburgerMenu = finder.castView(view, R.id.hamburger_menu, "field 'vHamburgerMenu'");
    view = finder.findRequiredView(source, R.id.native_collapsing_toolbar, "field 'vNativeCollapsingAppBar'");
    target.vNativeCollapsingAppBar = finder.castView(view, R.id.native_collapsing_toolbar, "field 'vNativeCollapsingAppBar'");
    // Assigned without a cast because the field is a plain View.
    target.vAnimatedAttendButton = finder.findRequiredView(source, R.id.animated_attend_button, "field 'vAnimatedAttendButton'");
    view = finder.findRequiredView(source, R.id.action_show_planner, "method 'onShowPlannerImageClick'");
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap opens the planner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShowPlannerImageClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.vAttendSceneGroup = null;
    target.vDrawerLayout = null;
    target.vHamburgerMenu = null;
    target.vNativeCollapsingAppBar = null;
    target.vAnimatedAttendButton = null;
  }
}
