package com.dordanex;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.LandingActivity;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.api.TestServer;

/**
 * The API stand-in that the tests run in-process, on the free port that the build reserves and
 * hands to the app's setting (the system property dordanex.api.url), and the waiting that its
 * answers need; the users of the tests (the app's own login, sign-up and the user at the stand-in)
 * and the views they see.
 */
public final class TestApi {

    private static TestServer server;

    private TestApi() {
    }

    /**
     * Starts the stand-in once for this sandbox; null where another sandbox of this JVM runs it
     * already (the app reaches it all the same).
     */
    public static synchronized TestServer server() {
        if (server == null) {
            try {
                server = TestServer.start(new TestServer(), URI.create(AppConstants.API_URL).getPort());
            } catch (BindException e) {
                return null;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * Clicks as a user does and lets the main looper run: ButterKnife's debouncing listener turns
     * clicks back on only from a posted message.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the app's HTTP calls answer on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through LoginActivity as a user does; returns the intent of the screen it started. */
    public static Intent login(String email, String password) {
        return login(null, email, password);
    }

    /** Logs in on the LoginActivity that this intent (null: none) starts. */
    public static Intent login(Intent start, String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login_button));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotNull("no user after login", DordanexApplication.getCurrentUser());
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Taps a notification as ana, logged in and past onboarding: landing forwards the tap to the
     * home; the screen that the home opens.
     */
    public static Intent tap(Notification notification) {
        login("ana@example.com", "secret123");
        DordanexApplication.isOnboardingDisplayed(RuntimeEnvironment.getApplication());
        Activity landing = Robolectric.buildActivity(LandingActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        return homeOpens(shadowOf(landing).getNextStartedActivity());
    }

    /** The screen that the white-label home opens when this intent starts it. */
    public static Intent homeOpens(Intent home) {
        return shadowOf(Robolectric.buildActivity(FestivalWhiteLabelActivity.class, home).setup().get()).getNextStartedActivity();
    }

    /** Signs up email at the stand-in (once: a second time it answers that the user exists). */
    public static void signUp(String email, String password) throws IOException {
        send("POST", "/users/email", "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + password
                + "&name=Test&surname=User").getResponseCode();
    }

    /** A call to the stand-in as the logged-in user, with a form or JSON body or none; its JSON answer. */
    public static JsonElement call(String method, String path, String body) throws IOException {
        return request(method, path + "?access_token="
                + DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), body);
    }

    /** GET /me: the logged-in user as the stand-in stores it. */
    public static JsonObject me() throws IOException {
        return call("GET", "/me", null).getAsJsonObject();
    }

    /** A request to the stand-in (path with its query), with a form or JSON body or none; its JSON answer. */
    public static JsonElement request(String method, String path, String body) throws IOException {
        try (InputStream in = send(method, path, body).getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static HttpURLConnection send(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.API_URL + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** The shown view under view whose text is the given one, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
