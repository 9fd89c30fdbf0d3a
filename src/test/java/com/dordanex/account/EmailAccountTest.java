/*
 * Exercises e-mail login failures and sign-up through the real LoginActivity and RegisterActivity
 * against the in-process API server. Each step types into fields by id and clicks through
 * TestApi.click so the main looper runs. Then TestApi.waitFor polls until the asynchronous answer
 * shows, either as the error popup's text or as a started activity. Expected texts come from the
 * app's string resources, not literals.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.RegisterActivity;
import com.dordanex.activities.whitelabel.OnboardingWhiteLabelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** E-mail login failures, and sign-up into onboarding. */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Gives null while the popup is hidden, so waitFor can poll it as a condition; once it is
     * visible, its text is compared with the expected string resource.
     */
    private static String errorPopup(android.app.Activity a) {
        TextView popup = a.findViewById(R.id.error_popup);
        return popup.getVisibility() == View.VISIBLE ? popup.getText().toString() : null;
    }

    @Test
    public void wrongPasswordShowsTheErrorAndUnknownEmailOffersSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "ana@example.com");
        type(login, R.id.password, "wrong-one");
        TestApi.click(login.findViewById(R.id.login_button));
        // The answer comes back on another thread and appears only after the looper runs, so the
        // test waits for the popup instead of asserting at once.
        TestApi.waitFor(() -> errorPopup(login) != null);
        assertEquals(login.getString(R.string.error_invalid_credentials), errorPopup(login));
        // A refused password must keep the user on this screen, so no activity may have been
        // started.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);

        // The same screen is reused: an e-mail the server doesn't know leads to the sign-up screen
        // instead of to an error popup.
        type(login, R.id.email, "nobody@example.com");
        type(login, R.id.password, "pass1234");
        TestApi.click(login.findViewById(R.id.login_button));
        TestApi.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up screen is built from the intent it was sent, to check that the typed e-mail
        // carries over and that the not-registered message shows.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("nobody@example.com", ((EditText) register.findViewById(R.id.email)).getText().toString());
        assertEquals(register.getString(R.string.message_user_not_registered), errorPopup(register));
    }

    @Test
    public void invalidFormShowsValidationErrorsAndTakenEmailIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.email, "not-an-email");
        type(register, R.id.password, "ab");
        TestApi.click(register.findViewById(R.id.register_button));
        // No waitFor here: the test expects the validation dialog to be present right after the
        // click and its looper run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(register.getString(R.string.error_email_invalid)));
        assertTrue(message, message.contains(register.getString(R.string.error_password_too_short)));
        // Name and surname were left empty, so the required-field error is expected alongside the
        // e-mail and password errors.
        assertTrue(message, message.contains(register.getString(R.string.error_field_required)));
        dialog.dismiss();

        // A valid, fully filled form for an account the server already holds gets past validation,
        // and the refusal must show in the error popup.
        type(register, R.id.email, "ana@example.com");
        type(register, R.id.password, "secret123");
        type(register, R.id.name, "Ana");
        type(register, R.id.surname, "Again");
        TestApi.click(register.findViewById(R.id.register_button));
        TestApi.waitFor(() -> errorPopup(register) != null);
        assertEquals(register.getString(R.string.error_user_already_exists), errorPopup(register));
    }

    @Test
    public void signUpCreatesTheAccountAndOpensOnboarding() {
        // System.nanoTime makes the e-mail new on each run, so the server never answers that this
        // user already exists.
        String email = "signup-" + System.nanoTime() + "@example.com";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.email, email);
        type(register, R.id.password, "pass1234");
        type(register, R.id.name, "Eva");
        type(register, R.id.surname, "Nova");
        TestApi.click(register.findViewById(R.id.register_button));
        TestApi.waitFor(() -> register.findViewById(R.id.success_message).getVisibility() == View.VISIBLE);
        // Advances the main looper by two seconds, so messages posted with a delay of up to that
        // long run before the started activity is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(OnboardingWhiteLabelActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        assertEquals(email, DordanexApplication.getCurrentUser().getEmail());
        // The sign-up screen must finish itself once it has opened onboarding.
        assertTrue(register.isFinishing());
    }
}
