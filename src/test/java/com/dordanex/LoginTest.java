/*
 * Starts the in-process test API server once for the class, then logs in through the real login
 * screen with a known account's correct password. It checks that an access token was stored and
 * that the next screen started is the white-label home.
 */
package com.dordanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-mail login against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void goodPasswordLogsInAndLeavesForTheTargetScreen() {
        // TestApi.login waits until the login screen starts another activity and asserts that a
        // current user is set, so the token can be read on the next line.
        Intent next = TestApi.login("ana@example.com", "secret123");
        assertNotNull(DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        assertEquals(FestivalWhiteLabelActivity.class.getName(), next.getComponent().getClassName());
    }
}
