package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.RegisterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The app's own login and sign-up screens run for a test, and the stand-in's copy of the user. */
final class Accounts {

    private Accounts() {
    }

    static void login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Signs up a fresh user and returns the intent of the screen that sign-up opens next. */
    static Intent signUp(String tag) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.email)).setText(tag + "-" + System.nanoTime() + "@example.com");
        ((EditText) register.findViewById(R.id.password)).setText("pass1234");
        ((EditText) register.findViewById(R.id.name)).setText("Test");
        ((EditText) register.findViewById(R.id.surname)).setText(tag);
        TestApi.click(register.findViewById(R.id.register_button));
        TestApi.waitFor(() -> register.findViewById(R.id.success_message).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(register).getNextStartedActivity();
    }

    /** GET /me at the stand-in with the app's session. */
    static JsonObject storedUser() throws Exception {
        URL url = new URL(AppConstants.API_URL + "/me?access_token="
                + DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Whether a view under root shows this text (snackbars included). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static void assertOpens(Class<?> expected, Intent next) {
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }
}
