package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.dordanex.activities.whitelabel.OnboardingWhiteLabelActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.deeplink.BranchSessionManager;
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

/**
 * Registers an e-mail account, logs the user in, loads the full profile, shows a success view and,
 * two seconds later, opens onboarding or preferences.
 */
public class RegisterActivity extends RedirectActivity implements FollowAttendActions.UserProfileCallback,
        Validator.ValidationListener {

    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Email(messageResId = R.string.error_email_invalid, sequence = 1)
    @InjectView(R.id.email)
    EditText vInputEmail;

    /**
     * The minimum of 4 characters is checked only after the field is known to be non-empty.
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Password(messageResId = R.string.error_password_too_short, min = 4, sequence = 1)
    @InjectView(R.id.password)
    EditText vInputPassword;

    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @InjectView(R.id.name)
    EditText vInputName;

    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @InjectView(R.id.surname)
    EditText vInputSurname;

    @InjectView(R.id.register_button)
    Button vRegisterButton;
    @InjectView(R.id.progress_bar)
    View vProgressBar;
    @InjectView(R.id.register_form)
    View vRegisterForm;
    @InjectView(R.id.success_message)
    View vSuccessMessage;
    @InjectView(R.id.app_bar)
    Toolbar vAppBar;
    @InjectView(R.id.error_popup)
    TextView vErrorPopup;

    protected User user;
    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Progress and success views start hidden, so only the form is visible.
        vProgressBar.setVisibility(View.GONE);
        vSuccessMessage.setVisibility(View.GONE);

        validator = new Validator(this);
        validator.setValidationListener(this);

        prefillFromIntent();
        setupPasswordEditorAction();
    }

    /**
     * Both extras must be present. The form is then prefilled and the "not registered" message is
     * shown above it.
     */
    protected void prefillFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("user_email") && intent.hasExtra("user_password")) {
            vInputEmail.setText(intent.getStringExtra("user_email"));
            vInputPassword.setText(intent.getStringExtra("user_password"));
            showErrorMessage(R.string.message_user_not_registered);
        }
    }

    protected void setupPasswordEditorAction() {
        vInputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The IME send action on the password field follows the same path as the register
                // button. Other actions return false so their default handling still runs.
                if (EditorInfo.IME_ACTION_SEND == id) {
                    attemptRegister();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.register_button)
    protected void attemptRegister() {
        // The error from an earlier attempt is hidden before validating again.
        vErrorPopup.setVisibility(View.GONE);
        hideKeyboard();
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // The form is swapped for the progress view before the request starts. Both analytics
        // events fire when the request is sent, not when it succeeds.
        showRegisterProgress();
        registerUser(vInputName.getText().toString(), vInputSurname.getText().toString(),
                vInputEmail.getText().toString(), vInputPassword.getText().toString());
        DordanexApplication.getAnalyticsTracker().trackEvent("register", "email");
        DordanexApplication.getMixpanelTracker().trackEvent("Signs up");
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        new ValidationErrorDialog().showErrors(this, errors);
    }

    protected void registerUser(final String name, final String surname, final String email, String password) {
        BranchSessionManager branchSessionManager = DordanexApplication.getFollowManager();
        DordanexApplication.getAppComponent().getPublicService().registerEmailUser(
                AppConstants.APP_ID,
                "example_client_android",
                email,
                password,
                name,
                surname,
                DordanexApplication.getRegisterId(),
                DordanexApplication.getSessionToken(),
                DordanexApplication.getLocationService().getCountryCode(),
                branchSessionManager.getInstallationSource(),
                new ApiCallback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        onRegisterResponse(loginResponse, response);
                    }

                    // The local user is built from the submitted name, surname and e-mail plus the
                    // id from the response. The password is not put on it.
                    public void onRegisterResponse(LoginResponse loginResponse, Response response) {
                        // 2: user type of an e-mail account
                        User user = new User(email, 2);
                        user.setName(name);
                        user.setSurname(surname);
                        user.setUserId(loginResponse.getUserId());
                        RegisterActivity.this.user = user;
                        RegisterActivity.this.onRegisterSuccess(loginResponse);
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        // The form comes back with the server's error message.
                        showErrorMessage(error.getErrorStringRes());
                    }
                });
    }

    protected void showErrorMessage(int messageId) {
        vErrorPopup.setText(getString(messageId));
        vErrorPopup.setVisibility(View.VISIBLE);
        showRegisterForm();
    }

    /**
     * Order: log in with the local user, save the session using its type and remember flag, then
     * load the full profile, which continues in onUserProfileLoaded or onUserProfileFailed.
     */
    protected void onRegisterSuccess(LoginResponse loginResponse) {
        DordanexApplication.login(getApplicationContext(), user);

        DordanexApplication.getAppComponent().getAuthStore().saveSession(loginResponse,
                user.getUserType(), user.rememberSession());

        FollowAttendActions followActions = new FollowAttendActions();
        followActions.loadUserProfile(this, this);
    }

    @Override
    public void onUserProfileLoaded(User user) {
        // The loaded profile takes the user type and id of the registered user before it replaces
        // that user in the login.
        user.setUserType(this.user.getUserType());
        user.setUserId(this.user.getUserId());
        DordanexApplication.login(getApplicationContext(), user);

        showSuccessView();
        goToNextScreen();
    }

    @Override
    public void onUserProfileFailed(ErrorResponse error) {
        showErrorMessage(error.getErrorStringRes());
    }

    protected void goToNextScreen() {
        // The 2000 ms delay keeps the success message on screen. "only_finish" is passed on to the
        // next screen, defaulting to false, and result 9000 is set before finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Class<?> nextActivity = AppConstants.IS_WHITE_LABEL ? OnboardingWhiteLabelActivity.class : PreferencesActivity.class;
                Intent intent = new Intent(RegisterActivity.this, nextActivity);
                intent.putExtra("only_finish", getIntent().getBooleanExtra("only_finish", false));
                startActivityWithExtras(intent);
                setResult(9000);
                finish();
            }
        }, 2000);
    }

    protected void showRegisterProgress() {
        LoadingViewHelper.switchViews(vRegisterForm, vProgressBar);
    }

    /**
     * Replaces the progress view with the success message; the form stays hidden.
     */
    protected void showSuccessView() {
        LoadingViewHelper.switchViews(vProgressBar, vSuccessMessage);
    }

    protected void showRegisterForm() {
        LoadingViewHelper.switchViews(vProgressBar, vRegisterForm);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
