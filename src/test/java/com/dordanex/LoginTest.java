package com.dordanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: e-mail login against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void goodPasswordLogsInAndLeavesForTheTargetScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("ana@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret123");
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        assertEquals(FestivalWhiteLabelActivity.class.getName(), next.getComponent().getClassName());
    }
}
