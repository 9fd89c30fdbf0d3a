package com.dordanex.tickets;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

/** Shared steps of the ticketing tests: a user of their own, logged in through the app's login. */
final class T5 {

    private T5() {
    }

    /** Signs up email at the stand-in (once; a second time answers "exists"). */
    static void signUp(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.API_URL + "/users/email").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String body = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + password + "&name=Tess&surname=Tickets";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        c.disconnect();
    }

    /** Logs in with the app's own login screen and waits for the profile. */
    static void login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        if (DordanexApplication.getCurrentUser() == null) {
            throw new AssertionError("no user after login");
        }
    }
}
