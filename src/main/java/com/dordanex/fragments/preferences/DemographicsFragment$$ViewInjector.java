/*
 * Binds the demographics layout to DemographicsFragment. It looks up and casts each field's view,
 * then attaches click listeners that call the fragment's public-profile toggle, loginSpotify,
 * toggleSex and toggleAge. ButterKnife's DebouncingOnClickListener suppresses a click that follows
 * another too quickly, so a fast double tap runs the handler once. reset clears only the view
 * fields.
 */
package com.dordanex.fragments.preferences;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class DemographicsFragment$$ViewInjector<T extends com.dordanex.fragments.preferences.DemographicsFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not of
    // the field's declared type. The quoted string names the member in those messages.
    view = finder.findRequiredView(source, R.id.gender_selector, "field 'vGenderSelector'");
    target.vGenderSelector = finder.castView(view, R.id.gender_selector, "field 'vGenderSelector'");
    view = finder.findRequiredView(source, R.id.radio_male, "field 'vRadioMale'");
    target.vRadioMale = finder.castView(view, R.id.radio_male, "field 'vRadioMale'");
    view = finder.findRequiredView(source, R.id.radio_female, "field 'vRadioFemale'");
    target.vRadioFemale = finder.castView(view, R.id.radio_female, "field 'vRadioFemale'");
    view = finder.findRequiredView(source, R.id.radio_other, "field 'vRadioOther'");
    target.vRadioOther = finder.castView(view, R.id.radio_other, "field 'vRadioOther'");
    view = finder.findRequiredView(source, R.id.birthdate_selector, "field 'vBirthdateSelector'");
    target.vBirthdateSelector = finder.castView(view, R.id.birthdate_selector, "field 'vBirthdateSelector'");
    view = finder.findRequiredView(source, R.id.section_sex_shower, "field 'vSexShower'");
    target.vSexShower = finder.castView(view, R.id.section_sex_shower, "field 'vSexShower'");
    view = finder.findRequiredView(source, R.id.sex_collapse_image, "field 'vSexCollapseImg'");
    target.vSexCollapseImg = finder.castView(view, R.id.sex_collapse_image, "field 'vSexCollapseImg'");
    view = finder.findRequiredView(source, R.id.sex_collapse_text, "field 'vSelectedGenderText'");
    target.vSelectedGenderText = finder.castView(view, R.id.sex_collapse_text, "field 'vSelectedGenderText'");
    view = finder.findRequiredView(source, R.id.section_age_shower, "field 'vAgeShower'");
    target.vAgeShower = finder.castView(view, R.id.section_age_shower, "field 'vAgeShower'");
    view = finder.findRequiredView(source, R.id.age_collapse_image, "field 'vAgeCollapseImg'");
    target.vAgeCollapseImg = finder.castView(view, R.id.age_collapse_image, "field 'vAgeCollapseImg'");
    view = finder.findRequiredView(source, R.id.birthdate_collapse_text, "field 'vBirthDateText'");
    target.vBirthDateText = finder.castView(view, R.id.birthdate_collapse_text, "field 'vBirthDateText'");
    // This view both fills a field and gets a click handler, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.profile_public_profile_checker, "field 'vPublicProfileWrapper' and method 'setPublicProfileChecked'");
    target.vPublicProfileWrapper = view;
    // target is final so that the anonymous listener can call back into the fragment on each
    // click.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setPublicProfileChecked();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_is_public, "field 'vPublicProfile'");
    target.vPublicProfile = finder.castView(view, R.id.profile_is_public, "field 'vPublicProfile'");
    view = finder.findRequiredView(source, R.id.preferences_do_not_want, "field 'vDisclaimerDoNotWantText'");
    target.vDisclaimerDoNotWantText = view;
    // Views bound only for clicks are stored in no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_spotify, "method 'loginSpotify'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.loginSpotify();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_toggle_view_sex, "method 'toggleSex'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toggleSex();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_toggle_view_age, "method 'toggleAge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toggleAge();
      }
    });
  }

  /**
   * The listeners set in inject stay attached to their views, and still reference target, after
   * these fields are nulled.
   */
  @Override public void reset(T target) {
    target.vGenderSelector = null;
    target.vRadioMale = null;
    target.vRadioFemale = null;
    target.vRadioOther = null;
    target.vBirthdateSelector = null;
    target.vSexShower = null;
    target.vSexCollapseImg = null;
    target.vSelectedGenderText = null;
    target.vAgeShower = null;
    target.vAgeCollapseImg = null;
    target.vBirthDateText = null;
    target.vPublicProfileWrapper = null;
    target.vPublicProfile = null;
    target.vDisclaimerDoNotWantText = null;
  }
}
