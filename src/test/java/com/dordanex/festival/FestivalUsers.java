package com.dordanex.festival;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** The users of these tests: the app's own login, and the stand-in as the server sees them. */
final class FestivalUsers {

    private FestivalUsers() {
    }

    /** Logs in through LoginActivity as a user does; returns the intent of the screen it started. */
    static Intent login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** A user of this test alone, signed up at the stand-in once and following no festival; returns its token. */
    static String freshUser(String email) throws Exception {
        call("POST", "/users/email", "email=" + email + "&password=secret000&name=Test&surname=User");
        String token = new JSONObject(call("POST", "/users/email/auth", "email=" + email + "&password=secret000"))
                .optString("access_token");
        call("DELETE", "/me/followed-festivals", "festival_id=" + AppConstants.FESTIVAL_ID + "&access_token=" + token);
        return token;
    }

    static boolean followsFestival(String token) throws Exception {
        return new JSONObject(call("GET", "/me", "access_token=" + URLEncoder.encode(token, "UTF-8")))
                .optJSONArray("followed_festivals").toString().contains("\"id_festival\":" + AppConstants.FESTIVAL_ID);
    }

    static String call(String method, String path, String query) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.API_URL + path + "?" + query).openConnection();
        c.setRequestMethod(method);
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
