/*
 * Chooses which activity to open next. Users who have seen onboarding and have at least one music
 * genre go to the default screen; everyone else goes to the preferences screen or the white-label
 * onboarding screen. The default screen depends on the white-label flag and, failing that, on the
 * obtainMemberCard extra read by the parent class in onCreate.
 */
package com.dordanex.activities.common;

import android.app.Activity;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.PreferencesActivity;
import com.dordanex.activities.memberCard.MemberCardObtainActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;
import com.dordanex.activities.whitelabel.OnboardingWhiteLabelActivity;
import com.dordanex.model.User;

public abstract class RedirectActivity extends ExtrasForwardingActivity {

    protected Class<? extends Activity> getTargetActivity(User currentUser) {
        // Onboarding
        if (
            DordanexApplication.isOnboardingDisplayed(this)
            && currentUser.getMusicGenres().size() > 0
            ) {
            return getDefaultActivity();
        } else {
            if (AppConstants.IS_WHITE_LABEL) {
                return OnboardingWhiteLabelActivity.class;
            }

            return PreferencesActivity.class;
        }
    }

    protected Class<? extends Activity> getDefaultActivity() {
        if (AppConstants.IS_WHITE_LABEL) {
            return FestivalWhiteLabelActivity.class;
        }

        // Reached only when IS_WHITE_LABEL is false; the flag comes from the starting intent.
        return obtainMemberCard
                ? MemberCardObtainActivity.class
                : MainActivity.class;
    }
}
