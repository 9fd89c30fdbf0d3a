/*
 * Email login screen. Annotation-driven validation checks the fields, then the credentials go to
 * the public login service; on success the session is saved, the profile loaded, the user logged
 * in and the screen closed with result 9000. A 401 shows an invalid-credentials message, a 403
 * forwards the typed credentials to registration, and other errors show the error's own text above
 * the form. The only_finish extra, passed on to registration and the default activity, decides
 * whether a default activity opens before finishing.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.RedirectActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.LoginResponse;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.ui.helpers.ValidationErrorDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import retrofit.client.Response;

public class LoginActivity extends RedirectActivity
      implements FollowAttendActions.UserProfileCallback, Validator.ValidationListener {
    /**
     * sequence orders the rules, so emptiness is checked before the email format.
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Email(messageResId = R.string.error_email_invalid, sequence = 1)
    @InjectView(R.id.email)
    EditText vInputEmail;

    /**
     * A password shorter than 4 characters fails with the too-short message.
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Password(min = 4, messageResId = R.string.error_password_too_short, sequence = 1)
    @InjectView(R.id.password)
    EditText vInputPassword;

    @InjectView(R.id.login_button)
    Button vLoginButton;

    @InjectView(R.id.register_link)
    TextView vRegisterLink;

    @InjectView(R.id.progress_bar)
    View vProgressBar;

    @InjectView(R.id.register_form)
    View vLoginForm;

    @InjectView(R.id.app_bar)
    Toolbar vAppBar;

    @InjectView(R.id.error_popup)
    TextView vErrorPopup;

    /**
     * Created in onCreate with this activity as both target and listener, so validate() reports
     * back through onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    /**
     * Set only when the login request succeeds; onLoginResponse and onUserProfileLoaded read it,
     * so they must run after that success.
     */
    protected User user;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        // getSupportActionBar returns the toolbar installed on the line before, so it must follow
        // setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vProgressBar.setVisibility(View.GONE);

        validator = new Validator(this);
        validator.setValidationListener(this);
        setupPasswordListener();
    }

    protected void setupPasswordListener() {
        vInputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the send action triggers login; returning false for other actions leaves
                // them to the default editor handling.
                final boolean handled = EditorInfo.IME_ACTION_SEND == actionId;
                if (handled) {
                    attemptLogin();
                }
                return handled;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the form each time the screen returns to the foreground, for example after
        // coming back from registration.
        showLoginForm();
    }

    @OnClick(R.id.register_link)
    public void showRegisterActivity() {
        startActivityForResultWithExtras(createRegisterIntent(), 1);
    }

    public void startRegisterWithCredentials(String email, String password) {
        Intent intent = createRegisterIntent();
        intent.putExtra("user_email", email);
        intent.putExtra("user_password", password);
        startActivityForResultWithExtras(intent, 1);
    }

    protected Intent createRegisterIntent() {
        final Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Propagates only_finish, so registration receives the same value this screen was started
        // with.
        intent.putExtra("only_finish",getIntent().getBooleanExtra("only_finish",false));
        return intent;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result 9000 from registration is passed up unchanged to this screen's caller; for
        // LandingActivity, that makes it finish as well.
        if (1 == requestCode && 9000 == resultCode) {
            setResult(9000);
            finish();
        }
    }

    @OnClick(R.id.login_button)
    protected void attemptLogin() {

        // Clears any earlier server error before a new attempt.
        vErrorPopup.setVisibility(View.GONE);

        hideKeyboard();
        // The outcome arrives through the listener callbacks, not a return value.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Progress is shown before the request; showError or onUserProfileLoaded later switches
        // back to the form.
        showProgress();
        performEmailLogin(vInputEmail.getText().toString(), vInputPassword.getText().toString());
        DordanexApplication.getAnalyticsTracker().trackEvent("login", "email");
        DordanexApplication.getMixpanelTracker().trackEvent("Login with email");

    }

    @Override
    public void onValidationFailed(final List<ValidationError> list) {
        ValidationErrorDialog dialog = new ValidationErrorDialog();
        dialog.show(this, list);
    }

    protected void performEmailLogin(final String email, final String password) {
        DordanexApplication.getAppComponent().getPublicService().loginEmailUser(AppConstants.APP_ID, "YOUR_CLIENT_ID", email, password,
                DordanexApplication.getRegisterId(), DordanexApplication.getSessionToken(), DordanexApplication.getLocationService().getCountryCode(),
                new ApiCallback() {
                    @Override
                    public void success(final Object o, final Response response) {
                        onLoginResponse((LoginResponse)o, response);
                    }

                    public void onLoginResponse(final LoginResponse loginResponse, final Response response) {
                        // Remembers the email and user type, so that onLoginResponse can save the
                        // session and onUserProfileLoaded can copy the type and id onto the loaded
                        // profile.
                        user = new User(email, 2);
                        user.setUserId(loginResponse.getUserId());
                        LoginActivity.this.onLoginResponse(loginResponse);
                    }

                    @Override
                    public void handleError(final ErrorResponse error) {
                        // If we received 403, start Registration process
                        int errorResId = error.getErrorStringRes();
                        // A 401 replaces the server message with the invalid-credentials text. A
                        // 403 hands the email and password to registration without showing an
                        // error. Any other code shows the error's own string.
                        if (401 == error.getCode()) {
                            errorResId = R.string.error_invalid_credentials;
                        } else if (403 == error.getCode()) {
                            startRegisterWithCredentials(email, password);
                            return;
                        }
                        showError(errorResId);
                    }
                });
    }

    protected void showError(final int resId) {
        vErrorPopup.setText(getString(resId));
        vErrorPopup.setVisibility(View.VISIBLE);
        // Puts the form back so the user can try again.
        showLoginForm();
    }

    protected void onLoginResponse(final LoginResponse response) {
        // Saving session for future use
        DordanexApplication.getAppComponent().getAuthStore().saveSession(response, user.getUserType(), user.rememberSession());
        //loading user profile
        new FollowAttendActions().loadUserProfile(this, this);
    }

    @Override
    public void onUserProfileLoaded(final User profile) {
        // Type and id come from the login result, overwriting whatever the loaded profile carried.
        profile.setUserType(user.getUserType());
        profile.setUserId(user.getUserId());

        DordanexApplication.login(getApplicationContext(), profile);

        showLoginForm();

        // With only_finish set, no new activity is started and the caller just receives result
        // 9000.
        if(!getIntent().getBooleanExtra("only_finish",false)){
            final Intent intent = new Intent(this, getDefaultActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("only_finish",getIntent().getBooleanExtra("only_finish",false));
            startActivityWithExtras(intent);
        }

        // LandingActivity and this screen's own register handling both check for result 9000 to
        // close themselves.
        setResult(9000);
        finish();
    }

    @Override
    public void onUserProfileFailed(ErrorResponse error) {
        // Shows the error and returns to the form; nothing in this class clears the session saved
        // in onLoginResponse.
        showError(error.getErrorStringRes());
    }

    protected void showProgress() {
        LoadingViewHelper.switchViews(vLoginForm, vProgressBar);
    }

    protected void showLoginForm() {
        LoadingViewHelper.switchViews(vProgressBar, vLoginForm);
    }
}
