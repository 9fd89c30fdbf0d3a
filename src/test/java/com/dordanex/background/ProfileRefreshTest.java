/*
 * Renames the signed-in user on the server and then runs the profile update service's work. It
 * waits until the in-memory current user has the new name, then checks that the user JSON stored
 * in the user_data preferences holds it as well.
 */
package com.dordanex.background;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.services.user.UserProfileUpdateBroadcastReceiver;
import com.dordanex.services.user.UserProfileUpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile refreshed in the background (the receiver's broadcast runs the service: GET /me). */
@RunWith(RobolectricTestRunner.class)
public class ProfileRefreshTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void profileChangedElsewhereReachesTheStoredUser() throws Exception {
        TestApi.signUp("profile@example.com", "secret000");
        TestApi.login("profile@example.com", "secret000");
        // A suffix of nanoTime modulo 1000 (for example Renamed417) makes the name differ from one
        // left by an earlier run against the same server.
        String name = "Renamed" + System.nanoTime() % 1000;
        TestApi.call("PUT", "/me", "{\"name\":\"" + name + "\"}");

        Intent broadcast = new Intent(RuntimeEnvironment.getApplication(), UserProfileUpdateBroadcastReceiver.class);
        PushCampaignTest.runWork(UserProfileUpdateService.class, broadcast);
        // The refresh may finish after runWork returns, so the in-memory user is polled before the
        // preferences are read.
        TestApi.waitFor(() -> name.equals(DordanexApplication.getCurrentUser().getName()));
        // Mode 0 is MODE_PRIVATE. The quotes around the name make the check match a whole JSON
        // string value, not just a prefix of a longer one.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).getString("logged_user", "");
        assertTrue(stored.contains("\"" + name + "\""));
    }
}
