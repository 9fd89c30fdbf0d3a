package com.dordanex.background;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;
import com.dordanex.services.user.UserProfileUpdateBroadcastReceiver;
import com.dordanex.services.user.UserProfileUpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** J35: the profile refreshed in the background (the receiver's broadcast runs the service: GET /me). */
@RunWith(RobolectricTestRunner.class)
public class ProfileRefreshTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /** A request to the stand-in as another client makes it (the user's other device, the back office). */
    static String http(String method, String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.API_URL + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Signs up a fresh user at the stand-in (once per JVM) and logs it in through the app's login screen. */
    static Intent signUpAndLogIn(String email) throws Exception {
        http("POST", "/users/email", "email=" + URLEncoder.encode(email, "UTF-8") + "&password=secret000&name=Test&surname=Helper",
                "application/x-www-form-urlencoded");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secret000");
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotNull(DordanexApplication.getCurrentUser());
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void profileChangedElsewhereReachesTheStoredUser() throws Exception {
        signUpAndLogIn("t7-profile@example.com");
        String token = DordanexApplication.getAppComponent().getAuthStore().getAccessToken();
        String name = "Renamed" + System.nanoTime() % 1000;
        http("PUT", "/me?access_token=" + token, "{\"name\":\"" + name + "\"}", "application/json");

        Intent broadcast = new Intent(RuntimeEnvironment.getApplication(), UserProfileUpdateBroadcastReceiver.class);
        PushCampaignTest.runWork(UserProfileUpdateService.class, broadcast);
        TestApi.waitFor(() -> name.equals(DordanexApplication.getCurrentUser().getName()));
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).getString("logged_user", "");
        assertTrue(stored.contains("\"" + name + "\""));
    }
}
