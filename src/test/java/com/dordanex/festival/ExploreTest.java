package com.dordanex.festival;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    static Intent login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void explore() throws Exception {
        Intent home = login("ana@example.com", "secret123");
        System.out.println("HOME " + home + " " + home.getExtras());
        FestivalWhiteLabelActivity a = Robolectric.buildActivity(FestivalWhiteLabelActivity.class, home).setup().get();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40); }
        System.out.println("festival " + a.getFestival());
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View view, String ind) {
        String t = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        String id = "";
        try { if (view.getId() > 0) id = view.getResources().getResourceEntryName(view.getId()); } catch (Exception e) { }
        System.out.println(ind + view.getClass().getSimpleName() + " " + id + " vis=" + view.getVisibility() + t);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), ind + "  ");
            }
        }
    }
}
