/*
 * Drives Facebook login and turns the Graph "me" response into profile values for a listener.
 * logIn registers a callback on a fresh CallbackManager, and the host activity must then forward
 * its results through onActivityResult. On success, the callback first re-asks for a denied email
 * permission, then reports success and fetches user data asynchronously. The parsed email, names,
 * gender, birthdate, token and picture URL arrive in onUserInfo. onLoginResult reports
 * cancellation as 0, SDK errors as 1 and unusable user data as 2.
 */
package com.dordanex.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHelper {
    /**
     * This is created in logIn, so logIn must run before onActivityResult or the forward call
     * dereferences null.
     */
    protected CallbackManager callbackManager;
    protected android.content.Context context;

    public FacebookLoginHelper(android.content.Context context) {
        this.context = context;
    }

    public void logIn(final Activity activity, final FacebookLoginListener listener) {
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance()
                .registerCallback(
                        callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                // When this returns false, the listener hears nothing yet. A
                                // permission re-request returns its result through this same
                                // callback once onActivityResult forwards it.
                                if (ensureEmailPermission(activity, loginResult)) {
                                    AccessToken password = loginResult.getAccessToken();
                                    // Success is reported before user data arrives; onUserInfo or
                                    // onLoginResult(2) follows later.
                                    listener.onLoginSuccess();
                                    fetchUserData(password, listener);
                                }
                            }

                            @Override
                            public void onCancel() {
                                listener.onLoginResult(0);
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                ErrorReporter.logException(exception);
                                listener.onLoginResult(1);
                            }
                        });
    }

    // Asks again for the email permission when the login result lists it.
    protected boolean ensureEmailPermission(Activity activity, LoginResult loginResult)
            throws NullPointerException {
        // Without an access token, the method neither re-requests nor lets the caller proceed.
        if (null == loginResult.getAccessToken()) {
            return false;
        }

        List<String> requestPermissions = new ArrayList<>();
        Set<String> permissions = loginResult.getRecentlyDeniedPermissions();
        boolean needPermissionRequest = false;

        String emailPermission =
                context.getResources().getString(R.string.facebook_permission_email);

        if (permissions.contains(emailPermission)) {
            requestPermissions.add(emailPermission);
            needPermissionRequest = true;
        }

        // Returns false so the caller waits for the result of this second request instead of
        // fetching data now.
        if (needPermissionRequest) {
            LoginManager.getInstance().logInWithReadPermissions(activity, requestPermissions);
            return false;
        }

        return true;
    }

    protected void fetchUserData(
            final AccessToken password, final FacebookLoginListener listener) {
        GraphRequest request = GraphRequest.newMeRequest(
                password,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject userObject, GraphResponse response) {
                        // These defaults are used when the response lacks the fields: an empty
                        // gender and the current date as birthdate.
                        String gender = "";
                        Date birthdate = new Date();

                        try {
                            birthdate =
                                    parseBirthdate(
                                            userObject.getString(
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.facebook_response_param_birthdate)));
                        } catch (JSONException e) {
                            ErrorReporter.logException(
                                    new Exception("Facebook user_birthdate not available."));
                        }

                        try {
                            gender =
                                    userObject
                                            .getString(
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.facebook_response_param_gender));
                        } catch (JSONException e) {
                            ErrorReporter.logException(new Exception("Facebook gender not available."));
                        }

                        try {
                            // First and last names are required. A JSONException here logs out and
                            // reports 2, while a NullPointerException reports 2 without logging
                            // out.
                            listener.onUserInfo(
                                    getUserEmail(userObject),
                                    userObject.getString(
                                            context.getResources()
                                                    .getString(
                                                            R.string
                                                                    .facebook_response_param_first_name)),
                                    userObject.getString(
                                            context.getResources()
                                                    .getString(
                                                            R.string.facebook_response_param_last_name)),
                                    gender,
                                    birthdate,
                                    password.getToken(),
                                    getProfilePictureUrl());
                        } catch (NullPointerException e) {
                            ErrorReporter.logException(e);
                            listener.onLoginResult(2);
                        } catch (JSONException e) {
                            ErrorReporter.logException(e);
                            logOut();
                            listener.onLoginResult(2);
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // The fields parameter tells the Graph request which user fields to return, and the keys
        // read in onCompleted must be among them.
        parameters.putString(
                context.getResources().getString(R.string.facebook_request_fields_key),
                context.getResources().getString(R.string.facebook_request_fields_value));
        request.setParameters(parameters);
        // Runs in the background, so fetchUserData returns at once and onCompleted fires later.
        request.executeAsync();
    }

    protected String getUserEmail(JSONObject userObject) throws JSONException {
        String email;

        try {
            email =
                    userObject.getString(
                            context.getResources()
                                    .getString(R.string.facebook_response_param_email));
        } catch (JSONException e) {
            email =
                    userObject.getString(
                            context.getResources()
                                    .getString(R.string.facebook_response_param_first_name))
                            + "."
                            + userObject.getString(
                                    context.getResources()
                                            .getString(R.string.facebook_response_param_last_name))
                            + "@facebook.com";
        }

        return email;
    }

    public String getProfilePictureUrl() {
        Profile profile = Profile.getCurrentProfile();

        try {
            // Requests a 144 by 144 pixel picture. A missing current profile yields an empty
            // string instead of a URL.
            return profile.getProfilePictureUri(144, 144).toString();
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * This only starts the login; the registered callback from logIn receives the outcome, so
     * logIn must be called first.
     */
    public void logInWithRequiredScopes(Activity activity) {
        LoginManager.getInstance()
                .logInWithReadPermissions(
                        activity,
                        Arrays.asList(context.getResources().getStringArray(R.array.facebook_required_scopes)));
    }

    /**
     * The host activity must call this from its own onActivityResult, or the login callbacks never
     * fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    protected Date parseBirthdate(String birthdate) {
        SimpleDateFormat format = new SimpleDateFormat(getBirthdateFormat(birthdate));
        try {
            // The returned Date is discarded. The parsed time is read from the formatter's
            // calendar below, and an unparseable string falls back to the current date.
            format.parse(birthdate);
        } catch (ParseException e) {
            ErrorReporter.logException(e);
            return new Date();
        }

        return format.getCalendar().getTime();
    }

    /**
     * The complete-date pattern is tried before the year-only one. If neither regex matches, the
     * method returns an empty pattern.
     */
    protected String getBirthdateFormat(String birthdate) {
        android.content.res.Resources resources = context.getResources();

        if (birthdate.matches(resources.getString(R.string.facebook_birthdate_complete_regex))) {
            return resources.getString(R.string.facebook_birthdate_complete_format);
        }

        if (birthdate.matches(resources.getString(R.string.facebook_birthdate_only_year_regex))) {
            return resources.getString(R.string.facebook_birthdate_only_year_format);
        }

        return "";
    }

    /**
     * Receives the login outcome. onLoginResult carries 0 for cancel, 1 for SDK error and 2 for
     * user data failure; onLoginSuccess fires before onUserInfo.
     */
    public static interface FacebookLoginListener {
        void onLoginResult(int result);

        void onLoginSuccess();

        void onUserInfo(
                String email,
                String firstName,
                String lastName,
                String gender,
                Date birthdate,
                String socialId,
                String profilePictureUrl);
    }
}
