/*
 * Checks the launch path. The test application must be the app's own DordanexApplication class,
 * the landing activity must build, and clicking its login button must start LoginActivity. The API
 * server is started once before the class so that calls made while the app starts have a server to
 * reach.
 */
package com.dordanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.DeepLinkedLandingActivity;
import com.dordanex.activities.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts the application and shows the landing choices; a login reaches the target screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void launcherShowsLandingAndLoginReachesHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DordanexApplication);
        Activity landing = Robolectric.buildActivity(DeepLinkedLandingActivity.class).setup().get();
        // TestApi.click also idles the main looper, so the started activity is already recorded
        // when the next line reads it.
        TestApi.click(landing.findViewById(R.id.dordanex_login_button));
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
