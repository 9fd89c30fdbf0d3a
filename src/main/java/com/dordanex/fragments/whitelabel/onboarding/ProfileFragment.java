/*
 * Shows the onboarding step where the user sets gender and birth date, each in a collapsible
 * section. onCreateView loads the current user's values into the radio group and the date picker.
 * It then builds a slider for each section from that section's selector layout height and starts
 * with both sections slid down. Changes in the radio group or the picker are written straight back
 * to the current user and shown in the section's summary text. setBirthDate also limits the picker
 * to an age range read from string resources.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dordanex.DordanexApplication;
import com.dordanex.model.User;
import com.dordanex.ui.animationHelpers.ObjectSlider;
import com.dordanex.view.ImageRadioButton;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProfileFragment extends OnboardingStepFragment {

    @InjectView(R.id.gender_selector) protected RadioGroup vGenderSelector;
    @InjectView(R.id.radio_male) protected RadioButton vRadioMale;
    @InjectView(R.id.radio_female) protected ImageRadioButton vRadioFemale;
    @InjectView(R.id.radio_other) protected ImageRadioButton vRadioOther;
    @InjectView(R.id.birthdate_selector) protected DatePicker vBirthdateSelector;
    @InjectView(R.id.section_sex_shower) protected LinearLayout vSexShower;
    @InjectView(R.id.sex_collapse_image) protected ImageView vSexCollapseImg;
    @InjectView(R.id.sex_collapse_text) protected TextView vSelectedGenderText;
    @InjectView(R.id.section_age_shower) protected LinearLayout vAgeShower;
    @InjectView(R.id.age_collapse_image) protected ImageView vAgeCollapseImg;
    @InjectView(R.id.birthdate_collapse_text) protected TextView vBirthDateText;


    /**
     * Built in onCreateView after the views are bound; toggleGender and toggleAge depend on them
     * being non-null.
     */
    protected ObjectSlider sexSlider, ageSlider;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_profile, container, false);
        ButterKnife.inject(this, view);

        User currentUser = DordanexApplication.getCurrentUser();

        setGender(currentUser.getGender());
        sexSlider = new ObjectSlider(vSexShower, vSexCollapseImg, 0, getGenderSelectorHeight());

        Calendar birthDate = Calendar.getInstance();
        birthDate.setTimeInMillis(currentUser.getBirthDate().getTime());
        setBirthDate(birthDate.getTime());
        ageSlider = new ObjectSlider(vAgeShower, vAgeCollapseImg, 0, getBirthdateSelectorHeight());


        collapseSections(true);

        return view;
    }

    private int getGenderSelectorHeight() {
        // This is the height from the layout parameters, which is a pixel size only when the
        // layout fixes one; MATCH_PARENT and WRAP_CONTENT yield negative constants.
        return vGenderSelector.getLayoutParams().height;
    }

    private int getBirthdateSelectorHeight() {
        return vBirthdateSelector.getLayoutParams().height;
    }

    private void collapseSections(boolean collapse) {
        // Passing false does nothing; only collapsing is handled.
        if (collapse) {
            sexSlider.sliderDown();
            ageSlider.sliderDown();
        }
    }

    protected void setGender(String gender) {
        // The radio is checked before the listener is attached, so this initial check does not
        // write the gender back to the user.
        checkGenderRadio(gender);

        // show current
        showGenderLabel(gender);
        vGenderSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any checked id other than male or female, including the other radio, maps to
                // not_provided.
                String newGender = "not_provided";

                if (id == vRadioMale.getId()) {
                    newGender = "male";
                } else if (id == vRadioFemale.getId()) {
                    newGender = "female";
                }

                showGenderLabel(newGender);
                DordanexApplication.getCurrentUser().setGender(newGender);
            }
        });
    }

    private void showGenderLabel(String gender) {
        // Any string other than male or female shows the not-provided label; a null gender would
        // throw here.
        if (gender.equals("male")) {
            vSelectedGenderText.setText(R.string.sex_male);
        } else if (gender.equals("female")) {
            vSelectedGenderText.setText(R.string.sex_female);
        } else {
            vSelectedGenderText.setText(R.string.sex_not_provided);
        }
    }

    private void showBirthDate(Date birthdate) {
        DateFormat dateFormat = DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
        vBirthDateText.setText(dateFormat.format(birthdate));
    }

    protected void checkGenderRadio(String gender) {
        if (gender.equals("male")) {
            vRadioMale.setChecked(true);
        } else if (gender.equals("female")) {
            vRadioFemale.setChecked(true);
        } else {
            vRadioOther.setChecked(true);
        }
    }

    protected void setBirthDate(Date birthdate) {
        // The ages come from string resources and must parse as integers, or Integer.valueOf
        // throws NumberFormatException.
        int minAge = Integer.valueOf(getString(R.string.settings_age_min));
        int maxAge = Integer.valueOf(getString(R.string.settings_age_max));
        int defaultAge = Integer.valueOf(getString(R.string.settings_age_default));

        Calendar minAgeDate = Calendar.getInstance();
        // Subtracting the maximum age gives the earliest allowed birth date, and subtracting the
        // minimum age gives the latest. For example, with a minimum of 18 and a maximum of 99, the
        // range runs from 99 years ago to 18 years ago.
        minAgeDate.add(Calendar.YEAR, -maxAge);
        Date minAgeDateToCompare = minAgeDate.getTime();

        Calendar maxAgeDate = Calendar.getInstance();
        maxAgeDate.add(Calendar.YEAR, -minAge);
        Date maxAgeDateToCompare = maxAgeDate.getTime();

        // A birth date outside the range is replaced by today minus the default age. For example,
        // with a minimum age of 18, a birth date of today falls after the latest allowed date and
        // gets the default.
        if (minAgeDateToCompare.after(birthdate) || maxAgeDateToCompare.before(birthdate)) {
            // Date is outside of acceptable range
            maxAgeDate = Calendar.getInstance();
            maxAgeDate.add(Calendar.YEAR, -defaultAge);
            birthdate = maxAgeDate.getTime();
        }

        // maxAgeDate is reused here to split the chosen date into year, month and day for the
        // picker.
        maxAgeDate.setTime(birthdate);
        vBirthdateSelector.init(maxAgeDate.get(Calendar.YEAR), maxAgeDate.get(Calendar.MONTH), maxAgeDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // Only year, month and day are set; the time of day keeps the current time.
                calendar.set(year, month, day);
                Date newBirthDate = calendar.getTime();
                showBirthDate(newBirthDate);
                DordanexApplication.getCurrentUser().setBirthDate(newBirthDate);
            }
        });
        vBirthdateSelector.setMinDate(minAgeDateToCompare.getTime());

        // maxAgeDate was overwritten with the birth date above, so the latest allowed date is
        // rebuilt before it becomes the picker's maximum.
        maxAgeDate = Calendar.getInstance();
        maxAgeDate.add(Calendar.YEAR, -minAge);
        vBirthdateSelector.setMaxDate(maxAgeDate.getTime().getTime());
        showBirthDate(birthdate);
        // The date is saved even when the default replaced it, so the user leaves this method with
        // an in-range birth date.
        DordanexApplication.getCurrentUser().setBirthDate(birthdate);
    }

    @OnClick(R.id.profile_toggle_view_sex)
    public void toggleGender() {
        sexSlider.toggleAnimation();
    }

    @OnClick(R.id.profile_toggle_view_age)
    public void toggleAge() {
        ageSlider.toggleAnimation();
    }

    @OnClick(R.id.button_next)
    @Override
    protected void onComplete() {
        onCompleteListener.onFinished();
    }
}
