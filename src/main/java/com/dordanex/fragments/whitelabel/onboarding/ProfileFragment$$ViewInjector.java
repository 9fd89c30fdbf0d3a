/*
 * Binds the views of a ProfileFragment and its three click handlers. inject looks up each required
 * id, casts it to the declared field type and stores it. The two section toggle views and the next
 * button are only wired to toggleGender, toggleAge and onComplete through debounced listeners and
 * are not kept in fields. reset clears the eleven stored fields.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, when the id is missing. castView fails in the
    // same way when the view is not of the field's type, for example if radio_female were not an
    // ImageRadioButton.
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
    // This view is looked up only to attach the click handler; no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.profile_toggle_view_sex, "method 'toggleGender'");
    // Debouncing drops a second rapid tap, so one tap starts the section toggle only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleGender();
        }
      });
    view = finder.findRequiredView(source, R.id.profile_toggle_view_age, "method 'toggleAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleAge();
        }
      });
    // The next button must still exist in the layout even though the fragment keeps no reference
    // to it.
    view = finder.findRequiredView(source, R.id.button_next, "method 'onComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onComplete();
        }
      });
  }

  /**
   * Only fields are cleared; the click listeners set by inject remain on their views.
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
  }
}
