/*
 * Runs a Facebook login and turns it into an app session. On create, the helper starts the login
 * and requests the required scopes. The user info it reports is sent to the public service along
 * with the device's register id, session token, country code and install source. A successful
 * response saves a session for a minimal user, then loads the full profile and overwrites its
 * fields with the Facebook data before the app login and the redirect. A network error result
 * shows a toast, and every failure path finishes the screen.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.RedirectActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.LoginResponse;
import com.facebook.login.LoginManager;
import com.reporting.errors.ErrorReporter;

import java.net.HttpURLConnection;
import java.util.Date;

import retrofit.client.Response;

public class FacebookLoginActivity extends RedirectActivity implements FacebookLoginHelper.FacebookLoginListener {

    /**
     * Created in onCreate and also handed the activity results, so it sees the results of the
     * screens it launches.
     */
    protected FacebookLoginHelper facebookHelper;

    /**
     * Built from the Facebook data once the server accepts the login and read back by
     * UserSaveCallback; it stays null until then.
     */
    protected User loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_facebook_login);

        facebookHelper = new FacebookLoginHelper(this);
        facebookHelper.logIn(this, this);
        facebookHelper.logInWithRequiredScopes(this);
    }

    @Override
    public void onLoginSuccess() {
        DordanexApplication.getAnalyticsTracker().trackEvent("login", "facebook");
        DordanexApplication.getMixpanelTracker().trackEvent("Login with facebook");
    }

    @Override
    public void onLoginResult(int result) {
        // Every result ends this screen; only the value 1 also shows the network error toast.
        if (1 == result) {
            Toast.makeText(getBaseContext(), R.string.facebook_error_network_error, Toast.LENGTH_LONG).show();
        }

        finish();
    }

    @Override
    public void onUserInfo(String facebookId, String name, String surname, String genderString, Date birthDate, String token, String profileImageUrl) {
        // The gender is normalised first, and the app's register id and session token are sent
        // along with the Facebook token.
        loginToServer(facebookId, name, surname, mapGender(genderString), birthDate, profileImageUrl, token, DordanexApplication.getRegisterId(), DordanexApplication.getSessionToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    protected String mapGender(String genderString) {
        String gender;
        // Facebook's gender text is compared against localised resource strings, and any value
        // matching neither maps to "not_provided".
        if (genderString.equals(getResources().getString(R.string.facebook_gender_female))) {
            gender = "female";
        }
        else if (genderString.equals(getResources().getString(R.string.facebook_gender_male))) {
            gender = "male";
        }
        else {
            gender = "not_provided";
        }

        return gender;
    }

    protected void loginToServer(final String facebookId,
                                 final String fname,
                                 final String lname,
                                 final String gender,
                                 final Date birthDate,
                                 final String profile_image_url,
                                 String token,
                                 String deviceId,
                                 String sessionToken) {

        BranchSessionManager branchManager = DordanexApplication.getFollowManager();

        DordanexApplication.getAppComponent().getPublicService().loginFacebookUser(
                AppConstants.APP_ID,
                "YOUR_CLIENT_APP_ID",
                token,
                deviceId,
                sessionToken,
                DordanexApplication.getLocationService().getCountryCode(),
                branchManager.getInstallationSource(),
                new ApiCallback() {
                    @Override
                    public void success(Object object, Response response) {
                        handleLogin((LoginResponse) object, response);
                    }

                    public void handleLogin(LoginResponse apiResponse, Response response) {
                        // The user id comes from the server response and the other fields from
                        // Facebook. This partial user supplies the type and remember flag for the
                        // saved session before the full profile is requested.
                        loggedInUser = new User(facebookId, 1);
                        loggedInUser.setName(fname);
                        loggedInUser.setSurname(lname);
                        loggedInUser.setGender(gender);
                        loggedInUser.setBirthDate(birthDate);
                        loggedInUser.setProfileImageUrl(profile_image_url);

                        loggedInUser.setUserId(apiResponse.getUserId());

                        // Save session with simplified user object
                        DordanexApplication.getAppComponent().getAuthStore().saveSession(apiResponse, loggedInUser.getUserType(), loggedInUser.rememberSession());

                        // Fetch full user profile
                        new FollowAttendActions().loadUserProfile(new UserSaveCallback(), FacebookLoginActivity.this);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        // On a forbidden response, log out of Facebook
                        if (HttpURLConnection.HTTP_FORBIDDEN == errorResponse.getCode()) {
                            LoginManager.getInstance().logOut();
                        }

                        // Log login error
                        ErrorReporter.log(FacebookLoginActivity.this.getString(errorResponse.getErrorStringRes()));

                        finish();
                    }
                }
        );
    }

    /**
     * Completes the login once the full profile arrives, keeping the Facebook-derived name,
     * gender, birth date and image, plus the server user id and type, over the loaded values.
     */
    protected class UserSaveCallback implements FollowAttendActions.UserProfileCallback {

        @Override
        public void onUserProfileLoaded(User user) {
            user.setUserType(loggedInUser.getUserType());
            user.setUserId(loggedInUser.getUserId());
            user.setName(loggedInUser.getName());
            user.setSurname(loggedInUser.getSurname());
            user.setGender(loggedInUser.getGender());
            user.setBirthDate(loggedInUser.getBirthDate());
            user.setProfileImageUrl(loggedInUser.getProfileImageUrl());

            DordanexApplication.login(getApplicationContext(), user);

            // With "only_finish" set, the caller only gets the result code and no target activity
            // is started; the extra put below is therefore always false.
            boolean onlyFinish = getIntent().getBooleanExtra("only_finish", false);
            if (!onlyFinish) {
                Intent intent = new Intent(FacebookLoginActivity.this, getTargetActivity(user));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("only_finish", onlyFinish);

                startActivityWithExtras(intent);
            }
            setResult(9000);
            finish();
        }

        @Override
        public void onUserProfileFailed(ErrorResponse errorResponse) {
            // Log login error
            ErrorReporter.log(FacebookLoginActivity.this.getString(errorResponse.getErrorStringRes()));

            // A failed profile load ends the screen after reporting, and the session saved earlier
            // is left in place.
            finish();
        }
    }
}
