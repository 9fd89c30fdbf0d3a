package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's own sign-up screen run for a test, and the screen a step opens. */
final class Accounts {

    private Accounts() {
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

    static void assertOpens(Class<?> expected, Intent next) {
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }
}
