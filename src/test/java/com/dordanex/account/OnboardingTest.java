/*
 * Covers two paths that save a new user's profile choices: the onboarding pager reached right
 * after sign-up, and the preferences screen. Each test signs up a fresh account through the shared
 * helper and clicks through the screens. It then waits for the festival home screen to be started
 * and compares the server's user record with the user held in the app.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.PreferencesActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;
import com.dordanex.activities.whitelabel.OnboardingWhiteLabelActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Onboarding after sign-up ends in PUT /me. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void whiteLabelOnboardingSavesGenderAndInterests() throws Exception {
        Intent next = Accounts.signUp("onboard");
        Accounts.assertOpens(OnboardingWhiteLabelActivity.class, next);
        OnboardingWhiteLabelActivity onboarding = Robolectric.buildActivity(OnboardingWhiteLabelActivity.class, next).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.view_pager);
        // A three-page pager is taken to begin with the location-permission page, which is skipped
        // so the gender page comes next.
        if (pager.getAdapter().getCount() == 3) {
            TestApi.click(pager.findViewById(R.id.button_skip)); // location permission: not now
        }
        TestApi.click(onboarding.findViewById(R.id.radio_female));
        TestApi.click(onboarding.findViewById(R.id.button_next));
        GridView grid = onboarding.findViewById(R.id.interests_grid);
        // The interests list fills after setup, so the test waits for a non-empty adapter before
        // clicking an item.
        TestApi.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 2, grid.getAdapter().getItemId(2));
        TestApi.click(onboarding.findViewById(R.id.button_save));
        // The next screen being started is what marks the save as finished.
        TestApi.waitFor(() -> shadowOf(onboarding).peekNextStartedActivity() != null);

        Accounts.assertOpens(FestivalWhiteLabelActivity.class, shadowOf(onboarding).getNextStartedActivity());
        JsonObject stored = TestApi.me();
        assertEquals("female", stored.get("gender").getAsString());
        // The first genre the app now holds for the current user must equal the first style id the
        // server stored.
        assertEquals(DordanexApplication.getCurrentUser().getMusicGenres().get(0).intValue(),
                stored.getAsJsonArray("id_music_styles").get(0).getAsInt());
    }

    @Test
    public void preferencesNeedAGenreThenSaveIt() throws Exception {
        Accounts.signUp("prefs");
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        TestApi.click(prefs.findViewById(R.id.submit_button)); // demographics -> music genres
        // Before any genre is picked, the submit button is not clickable, so only the click after
        // the grid selection can submit.
        assertTrue(!prefs.findViewById(R.id.submit_button).isClickable()); // no genre yet
        GridView grid = prefs.findViewById(R.id.music_genres_grid);
        // Position 3 is clicked next, so the grid must hold more than three items first.
        TestApi.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3);
        grid.performItemClick(null, 3, grid.getAdapter().getItemId(3));
        TestApi.click(prefs.findViewById(R.id.submit_button));
        TestApi.waitFor(() -> shadowOf(prefs).peekNextStartedActivity() != null);
        Accounts.assertOpens(FestivalWhiteLabelActivity.class, shadowOf(prefs).getNextStartedActivity());
        // Comparing both lists as strings checks their order and length as well as their values.
        assertEquals(DordanexApplication.getCurrentUser().getMusicGenres().toString(),
                TestApi.me().getAsJsonArray("id_music_styles").toString());
    }
}
