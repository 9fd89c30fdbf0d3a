/*
 * Wires the profile activity's view fields to the views found in the inflated layout, casting each
 * to its field type through ButterKnife's Finder. It also attaches a click handler that forwards
 * taps on the planner action to the activity. inject must run once the layout is in place, and
 * reset clears the ten view fields again.
 */
package com.dordanex.activities.whitelabel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class UserProfileWhiteLabelActivity$$ViewInjector<T extends com.dordanex.activities.whitelabel.UserProfileWhiteLabelActivity>
			implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout, so every binding below is mandatory rather than optional.
		view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
		// castView converts the found view to the declared field type, which is a Toolbar here.
		target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
		view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'");
		target.vAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'vAppBarLayout'");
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
		// This view is only used to attach the listener and is kept in no field, so reset below
		// does not touch it.
		view = finder.findRequiredView(source, R.id.action_show_planner, "method 'onShowPlannerImageClick'");
		// A debouncing listener drops extra taps that arrive while one click is still being
		// handled, so a quick double tap does not open the planner twice.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View clickedView
				) {
					target.onShowPlannerImageClick();
				}
			});
	}

	/**
	 * Nulls each bound field so the activity stops holding its views; the listener on the planner
	 * action stays attached.
	 */
	@Override public void reset(T target) {
		target.vAppBar = null;
		target.vAppBarLayout = null;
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
