/*
 * Holds one user's OAuth access and refresh tokens, user id, login type and token expiry, loading
 * them from a named private SharedPreferences file in the constructor. saveSession fills the
 * fields from a LoginResponse and writes them back only when asked to persist. refreshAccessToken
 * trades the refresh token for a new LoginResponse through the public service and saves it the
 * same way. clearSession wipes both the stored keys and the in-memory fields. The five preference
 * keys read in the constructor, written in persist and removed in clearSession must stay
 * identical.
 */
package com.dordanex.rest.auth;

import com.reporting.errors.ErrorReporter;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.rest.exceptions.SessionExpiredException;
import com.dordanex.rest.model.LoginResponse;

import java.util.Calendar;

public class OAuthSession {
    protected DordanexApplication application;
    protected String prefsName;
    protected String accessToken;
    protected String refreshToken;
    /**
     * Seconds since the epoch at which the access token expires; -1 means unknown, which
     * isAccessTokenValid treats as invalid.
     */
    protected long expireTime = -1;
    protected int userId;
    protected int loginType = -1;
    /**
     * Set from a stored token on load or from the persist choice in saveSession; the one-argument
     * saveSession and refreshAccessToken pass it back as the persist flag.
     */
    protected boolean loggedIn = false;

    public OAuthSession(DordanexApplication application, String prefsName) {
        this.application = application;
        this.prefsName = prefsName;
        SharedPreferences prefs = getPreferences();
        expireTime = prefs.getLong("access_token_expire_time", -1);
        accessToken = prefs.getString("access_token", null);
        refreshToken = prefs.getString("refresh_token", null);
        loginType = prefs.getInt("user_login_type", -1);
        userId = prefs.getInt("user_identifier", -1);
        // A stored access token alone marks the user as logged in; a missing expiry, login type or
        // user id comes back as -1.
        loggedIn = accessToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getUserId() {
        return userId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void saveSession(LoginResponse resp, int loginType, boolean persistent) {
        Calendar calendar = Calendar.getInstance();
        // Expiry is kept in whole seconds, for example now 1,000,000 s plus expiresIn 3600 gives
        // 1,003,600.
        this.expireTime = calendar.getTimeInMillis() / 1000 + resp.getExpiresIn();
        this.accessToken = resp.getAccessToken();
        this.refreshToken = resp.getRefreshToken();
        this.userId = resp.getUserId();
        this.loginType = loginType;
        this.loggedIn = persistent;

        if (persistent) {
            persist();
        }
        // Both analytics trackers are given the user id whether or not the session is persisted.
        DordanexApplication.getAnalyticsTracker().setUserId(String.valueOf(resp.getUserId()));
        DordanexApplication.getMixpanelTracker().identifyUser(String.valueOf(resp.getUserId()));
    }

    /**
     * Keeps the current login type and persist choice, so a session that was saved to preferences
     * is saved again.
     */
    public void saveSession(LoginResponse resp) {
        saveSession(resp, loginType, loggedIn);
    }

    public boolean isAccessTokenValid() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis() / 1000;
        // The comparison is strict: with expireTime 1000, now 999 is valid and now 1000 is already
        // expired.
        return -1 != expireTime && now < expireTime;
    }

    /**
     * synchronized, so concurrent callers refresh one at a time on this instance; each caller
     * still makes its own service call.
     */
    public synchronized void refreshAccessToken() throws SessionExpiredException {
        if (null == refreshToken) {
            ErrorReporter.log(Log.ERROR, "Refresh token", "Trying to refresh oauth token without refresh token.");
            throw new SessionExpiredException();
        }

        try {
            LoginResponse resp = DordanexApplication.getAppComponent().getPublicService().refreshOauthToken(AppConstants.APP_ID, "your_oauth_client_id", this.refreshToken);
            saveSession(resp, loginType, loggedIn);
        } catch (RuntimeException ex) {
            ErrorReporter.logException(ex);
            throw new SessionExpiredException();
        }
    }

    protected void persist() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("access_token", accessToken);
        editor.putString("refresh_token", refreshToken);
        editor.putInt("user_login_type", loginType);
        editor.putInt("user_identifier", userId);
        editor.putLong("access_token_expire_time", expireTime);
        // commit writes synchronously, so the values are stored when persist returns.
        editor.commit();
    }

    public void clearSession() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove("access_token");
        editor.remove("refresh_token");
        editor.remove("user_login_type");
        editor.remove("user_identifier");
        editor.remove("access_token_expire_time");
        editor.commit();

        accessToken = null;
        refreshToken = null;
        userId = -1;
        loginType = -1;
        loggedIn = false;
        expireTime = -1;
    }

    protected SharedPreferences getPreferences() {
        return application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
