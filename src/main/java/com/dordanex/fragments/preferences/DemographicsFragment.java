/*
 * Lets the user set gender, birthdate and profile visibility, and reports each change to the host
 * activity. onAttach casts the activity to all three listener interfaces, so a host missing any of
 * them throws ClassCastException. onCreateView reads the starting values from the arguments bundle
 * (gender, birthdate in millis, sliders, profile, is_onboarding), fills the widgets and builds two
 * ObjectSliders that fold the gender and birthdate sections. The radio, date and checkbox
 * callbacks pass new values straight to the matching listener.
 */
package com.dordanex.fragments.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.PreferencesActivity;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.ui.animationHelpers.ObjectSlider;
import com.dordanex.view.ImageRadioButton;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DemographicsFragment extends TrackedFragment
    implements CompoundButton.OnCheckedChangeListener {

  /**
   * Casts the host to PreferencesActivity, so under any other host a click throws
   * ClassCastException.
   */
  @OnClick(R.id.login_spotify)
  public void loginSpotify() {
    ((PreferencesActivity) getActivity()).linkSpotify();
  }

  /**
   * Implemented by the host activity and obtained by the cast in onAttach.
   */
  public interface DateListener {
    void onBirthdateChanged(Date newBirthdate);
  }

  public interface GenderListener {
    void onGenderChanged(String gender);
  }

  public interface ProfileListener {
    void onProfileVisibilityChanged(boolean visibility);
  }

  @InjectView(R.id.gender_selector) RadioGroup vGenderSelector;
  @InjectView(R.id.radio_male) RadioButton vRadioMale;
  @InjectView(R.id.radio_female) ImageRadioButton vRadioFemale;
  @InjectView(R.id.radio_other) ImageRadioButton vRadioOther;

  @InjectView(R.id.birthdate_selector) DatePicker vBirthdateSelector;

  @InjectView(R.id.section_sex_shower) LinearLayout vSexShower;
  @InjectView(R.id.sex_collapse_image) ImageView vSexCollapseImg;
  @InjectView(R.id.sex_collapse_text) TextView vSelectedGenderText;

  @InjectView(R.id.section_age_shower) LinearLayout vAgeShower;
  @InjectView(R.id.age_collapse_image) ImageView vAgeCollapseImg;
  @InjectView(R.id.birthdate_collapse_text) TextView vBirthDateText;

  @InjectView(R.id.profile_public_profile_checker) View vPublicProfileWrapper;
  @InjectView(R.id.profile_is_public) CheckBox vPublicProfile;
  @InjectView(R.id.preferences_do_not_want) View vDisclaimerDoNotWantText;

  /**
   * Both sliders are created in onCreateView, so toggleSex and toggleAge rely on the view already
   * existing.
   */
  ObjectSlider sexSlider, ageSlider;

  protected GenderListener genderListener;
  protected DateListener dateListener;
  private ProfileListener profileListener;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_demographics, container, false);
    // A missing is_onboarding defaults to true. getArguments() has to be non-null here.
    boolean mIsOnboarding = getArguments().getBoolean("is_onboarding", true);
    ButterKnife.inject(this, v);
    // Runs after inject because it uses the bound radio buttons. A missing gender argument is null
    // and makes equals throw in checkGenderButton.
    setGender(getArguments().getString("gender"));
    // The slider's extent is the selector's declared layout height, read from its layout params.
    sexSlider = new ObjectSlider(vSexShower, vSexCollapseImg, 0, getGenderSelectorHeight());
    Calendar calendar = Calendar.getInstance();
    // A missing birthdate argument reads as 0 millis. initBirthdatePicker then replaces it with
    // the default age if it falls outside the allowed range.
    calendar.setTimeInMillis(getArguments().getLong("birthdate"));
    initBirthdatePicker(calendar.getTime());
    ageSlider = new ObjectSlider(vAgeShower, vAgeCollapseImg, 0, getBirthdateSelectorHeight());
    // When true, both sections start collapsed through sliderDown. When false they stay as built.
    collapseSliders(getArguments().getBoolean("sliders"));
    applyPublicProfile(getArguments().getBoolean("profile"), mIsOnboarding);
    // Registered after applyPublicProfile has set the starting state, so restoring that state does
    // not notify the activity.
    vPublicProfile.setOnCheckedChangeListener(this);
    vDisclaimerDoNotWantText.setVisibility(mIsOnboarding ? View.VISIBLE : View.GONE);
    return v;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    dateListener = (DateListener) activity;
    genderListener = (GenderListener) activity;
    profileListener = (ProfileListener) activity;
  }

  private int getGenderSelectorHeight() {
    return vGenderSelector.getLayoutParams().height;
  }

  private int getBirthdateSelectorHeight() {
    return vBirthdateSelector.getLayoutParams().height;
  }

  private void collapseSliders(boolean needCollapse) {
    if (needCollapse) {
      sexSlider.sliderDown();
      ageSlider.sliderDown();
    }
  }

  private void applyPublicProfile(boolean publicProfile, boolean isOnboarding) {
    vPublicProfile.setChecked(publicProfile);
    vPublicProfileWrapper.setVisibility(View.GONE);
  }

  @OnClick(R.id.profile_public_profile_checker)
  public void setPublicProfileChecked() {
    // setChecked notifies the activity through onCheckedChanged.
    vPublicProfile.setChecked(!vPublicProfile.isChecked());
  }

  protected void setGender(String gender) {
    // The starting button is checked before the group listener is attached, so the initial gender
    // is not reported back.
    checkGenderButton(gender);
    showGenderLabel(gender);
    vGenderSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id maps to not_provided, including the other button and -1, which RadioGroup
        // passes when the check is cleared.
        if (checkedId == vRadioMale.getId()) {
          showGenderLabel("male");
          genderListener.onGenderChanged("male");

        } else if (checkedId == vRadioFemale.getId()) {
          showGenderLabel("female");
          genderListener.onGenderChanged("female");

        } else {
          showGenderLabel("not_provided");
          genderListener.onGenderChanged("not_provided");
        }
      }
    });
  }

  private void showGenderLabel(String gender) {
    // Any value other than male or female shows the not-provided label. A null gender throws.
    if (gender.equals("male")) {
      vSelectedGenderText.setText(R.string.sex_male);
    } else if (gender.equals("female")) {
      vSelectedGenderText.setText(R.string.sex_female);
    } else {
      vSelectedGenderText.setText(R.string.sex_not_provided);
    }
  }

  private void showBirthdate(Date date) {
    // Formats with the default locale's medium date style.
    DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
    vBirthDateText.setText(format.format(date));
  }

  protected void checkGenderButton(String gender) {
    if (gender.equals("male")) {
      vRadioMale.setChecked(true);

    } else if (gender.equals("female")) {
      vRadioFemale.setChecked(true);

    } else {
      vRadioOther.setChecked(true);
    }
  }

  protected void initBirthdatePicker(Date birthdate) {
    // The three age bounds are string resources parsed as integers, and a non-numeric resource
    // throws NumberFormatException.
    int minAge = Integer.valueOf(getString(R.string.settings_age_min));
    int maxAge = Integer.valueOf(getString(R.string.settings_age_max));
    int defAge = Integer.valueOf(getString(R.string.settings_age_default));
    Calendar cal = Calendar.getInstance();

    // dateBefore is now minus maxAge years, the earliest allowed birthdate. dateAfter, below, is
    // now minus minAge years, the latest.
    cal.add(Calendar.YEAR, -maxAge);
    Date dateBefore = cal.getTime();
    cal = Calendar.getInstance();

    cal.add(Calendar.YEAR, -minAge);
    Date dateAfter = cal.getTime();
    // Example with minAge 18, maxAge 100 and defAge 25: a birthdate 10 years ago is after
    // dateAfter, so it becomes now minus 25 years. Dates exactly on a bound are kept.
    if (dateBefore.after(birthdate) || dateAfter.before(birthdate)) {
      cal = Calendar.getInstance();
      cal.add(Calendar.YEAR, -defAge);
      birthdate = cal.getTime();
    }

    // cal may still hold an earlier computed date, and setTime overwrites it with the birthdate
    // that was chosen.
    cal.setTime(birthdate);
    vBirthdateSelector.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

          @Override
          public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
            // Calendar.getInstance keeps the current time of day, so the reported Date carries
            // today's hours and minutes on the picked day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            Date date = calendar.getTime();
            showBirthdate(date);
            dateListener.onBirthdateChanged(date);
          }
        });

    // The picker is limited to the same window as the range check above. The maximum is recomputed
    // from a fresh now minus minAge.
    vBirthdateSelector.setMinDate(dateBefore.getTime());
    cal = Calendar.getInstance();
    cal.add(Calendar.YEAR, -minAge);
    vBirthdateSelector.setMaxDate(cal.getTime().getTime());
    showBirthdate(birthdate);
    // Reports the starting birthdate even if the user changes nothing, so the host also receives a
    // default that replaced an out-of-range value.
    dateListener.onBirthdateChanged(birthdate);
  }

  @OnClick(R.id.profile_toggle_view_sex)
  public void toggleSex() {
    // Expands or collapses the gender section through sexSlider.
    sexSlider.toggleAnimation();
  }

  @OnClick(R.id.profile_toggle_view_age)
  public void toggleAge() {
    ageSlider.toggleAnimation();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Fires on user taps and on setPublicProfileChecked, because setChecked calls this listener
    // whenever the state actually changes.
    profileListener.onProfileVisibilityChanged(isChecked);
  }
}
