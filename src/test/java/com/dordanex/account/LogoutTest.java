/*
 * Checks that logging out from the profile pager clears the session and starts the landing screen
 * as a new task. The test logs in against the local test API, builds the profile screen and waits
 * for its agenda to load. It then taps logout on the pager's last page and inspects both the
 * started intent and the app's stored user state.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.LandingActivity;
import com.dordanex.activities.whitelabel.UserProfileWhiteLabelActivity;
import com.facebook.FacebookSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logout from the profile options. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Runs once for the class, before any test, so login and profile requests have a server to
     * reach.
     */
    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLanding() {
        // An executor that drops every task keeps all of the SDK's background work from running.
        FacebookSdk.setExecutor(r -> { }); // no Facebook hosts here
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as FacebookInitProvider does
        TestApi.login("ana@example.com", "secret123");
        UserProfileWhiteLabelActivity profile = Robolectric.buildActivity(UserProfileWhiteLabelActivity.class).setup().get();
        ViewPager pager = profile.findViewById(R.id.view_pager);
        // The agenda loads its events on other threads; the user taps logout once it shows.
        TestApi.waitFor(() -> TestApi.find(pager, "Harbour Techno Night") != null);
        // The logout button sits on the final page, so the pager moves to index count minus one
        // before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestApi.click(pager.findViewById(R.id.button_logout));

        Intent landing = shadowOf(profile).getNextStartedActivity();
        Accounts.assertOpens(LandingActivity.class, landing);
        // The landing replaces the task, so Back does not return to the signed-in screens.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set and ignores any other flags the
        // intent carries.
        assertEquals(newTask, landing.getFlags() & newTask);
        // The session is checked in three places: the auth store's token, the in-memory current
        // user and the saved user entry in preferences.
        assertNull(DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        assertNull(DordanexApplication.getCurrentUser());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).getString("logged_user", null));
    }
}
