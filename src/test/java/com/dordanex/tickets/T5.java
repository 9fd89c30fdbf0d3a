package com.dordanex.tickets;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.PaymentMethodAdditionActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.Duration;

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

    /** On the bank page: the page loads, the status poll runs, and the screen it leads to. */
    static Intent payOnBankPage(Intent bankIntent, Class<? extends PaymentMethodAdditionActivity> screen) {
        PaymentMethodAdditionActivity bank = Robolectric.buildActivity(screen, bankIntent).setup().get();
        WebView web = bank.findViewById(R.id.web_view);
        TestApi.waitFor(() -> shadowOf(web).getWebViewClient() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestApi.waitFor(() -> shadowOf(bank).peekNextStartedActivity() != null);
        return shadowOf(bank).getNextStartedActivity();
    }

    /** A call to the stand-in as the logged-in user, with a form body; its JSON answer. */
    static JsonElement call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.API_URL + path + "?access_token="
                + DordanexApplication.getAppComponent().getAuthStore().getAccessToken()).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /** GET /me at the stand-in, as the logged-in user. */
    static JsonObject me() throws Exception {
        URL url = new URL(AppConstants.API_URL + "/me?access_token="
                + DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs in with the app's own login screen and waits for the profile. */
    static void login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        if (DordanexApplication.getCurrentUser() == null) {
            throw new AssertionError("no user after login");
        }
    }
}
