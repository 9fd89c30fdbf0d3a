/*
 * Binds UserProfileFragment's header views, tab strip, pager and edit button from its layout, and
 * wires a click on the edit button to the fragment's onSettingsClickListener. reset clears the
 * nine field references.
 */
package com.dordanex.fragments.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class UserProfileFragment$$ViewInjector<T extends com.dordanex.fragments.main.UserProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because the click listener created below captures it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The same view is bound to a field and to a click handler, so its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.edit_profile, "field 'vEditProfileButton' and method 'onSettingsClickListener'");
    target.vEditProfileButton = finder.castView(view, R.id.edit_profile, "field 'vEditProfileButton'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding;
    // onSettingsClickListener also disables the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSettingsClickListener();
      }
    });
  }

  /**
   * The click listener set in inject stays on the view; only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.vUserImage = null;
    target.vUserBackgroundImage = null;
    target.vUserName = null;
    target.vUserAge = null;
    target.vUserSex = null;
    target.vUserMusics = null;
    target.vTabLayout = null;
    target.vViewPager = null;
    target.vEditProfileButton = null;
  }
}
