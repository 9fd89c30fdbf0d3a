/*
 * Keeps one server-side analytics session and posts named events to it through the app's analytics
 * service. The constructor reloads the stored session id and its user-created flag from shared
 * preferences. When an id was stored, it asks startSession to open an automatic session, and a
 * successful start writes the new id and flag back. trackLogin and resendLastLogin wrap user data
 * in UserInfo, logEvent adds the user and app ids, and sendEvent posts the result under the
 * current session id. A failed event goes to the cache manager and is removed once a send with the
 * same name and timestamp succeeds.
 */
package com.dordanex.analytics.session;

import com.reporting.errors.ErrorReporter;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.analytics.SessionResponse;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

public class SessionTracker {
    protected boolean enabled;
    protected Context context;
    protected String sessionId;
    /**
     * Persisted together with sessionId, so a restored session still records whether
     * startUserSession created it.
     */
    protected boolean sessionCreatedByUser = false;

    public SessionTracker(Context context) {
        this.context = context;
        this.enabled = true;

        restoreSession();

        // With no stored id nothing is started here. A stored automatic session counts as active
        // and is kept, while a stored user-created one leads to a new automatic session.
        if (sessionId != null) {
            startSession(false);
        }
    }

    /**
     * Requests a new session unless an automatic one is already active.
     */
    public void startUserSession() {
        startSession(true);
    }

    /**
     * A user-created session never counts as active, so any later start request replaces it.
     */
    protected boolean hasActiveSession() {
        // We have active session if the stored session id is not null 
        // and the session was automatically created (not triggered by the user)
        return sessionId != null && !sessionCreatedByUser;
    }

    protected void startSession(boolean createdByUser) {
        if (!enabled || hasActiveSession()) {
            return;
        }

        // The flag changes before the request completes; if the request fails, the flag stays
        // changed in memory while sessionId keeps its old value.
        sessionCreatedByUser = createdByUser;

        // The start time is sent in whole seconds, and the body is the JSON text from
        // buildSessionData.
        DordanexApplication.getAppComponent().getAnalyticsService().startSession(currentTimeSeconds(), buildSessionData(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                onSessionStarted((SessionResponse) o, response);
            }

            public void onSessionStarted(SessionResponse sessionResponse, Response response) {
                // The new id and the flag set above are saved together, so the next constructor
                // restores both.
                sessionId = sessionResponse.getSessionId();
                persistSession();
            }

            @Override
            public void handleError(ErrorResponse errorResponse) {
                ErrorReporter.logException(new Exception("[Analytics - startSession() failure] Status: " + errorResponse.getStatus() + ". " +
                        "Error code: " + errorResponse.getCode() + ". Message: " + errorResponse.getMessage()));
            }
        });
    }

    protected String buildSessionData() {
        Location location = DordanexApplication.getEventManager().getLastLocation();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timezone", getTimeZoneId());
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("longitude", location.getLongitude());
            jsonObject.put("country", DordanexApplication.getLocationService().getCountryCode());
            jsonObject.put("id_user", DordanexApplication.getSavedUserId(context));
        } catch (JSONException e) {
            // If a put fails, the remaining keys are left out, but the partial object is still
            // returned and sent.
            ErrorReporter.logException(e);
        }

        return jsonObject.toString();
    }

    public void trackLogin(int userId, int loginType, ArrayList<Integer> musicGenres, int age, String gender) {
        String loginName = "guest";
        // Login type 2 maps to email, 1 maps to facebook, and any other value, such as 0, maps to
        // guest.
        if (2 == loginType) {
            loginName = "email";
        } else if (1 == loginType) {
            loginName = "facebook";
        }

        // Runs before the bluetooth, location and wifi statuses are read into the login data.
        DordanexApplication.getInstance().appUtils.refreshStatuses();

        UserInfo userInfo = new UserInfo()
                .put("login_type", loginName)
                .put("id_user", userId)
                .put("musics", musicGenres)
                .put("age", age)
                .put("gender", gender)
                .put("bluetooth_status", DordanexApplication.getInstance().appUtils.getBluetoothStatus().toString())
                .put("location_status", DordanexApplication.getInstance().appUtils.getLocationStatus().toString())
                .put("wifi_status", DordanexApplication.getInstance().appUtils.getWifiStatus().toString());

        logEvent(currentTimeSeconds(), "login", userInfo);
        // This is saved whether or not the send succeeds. Since logEvent added id_user and id_app
        // to it, those are stored as well.
        saveUserInfo(userInfo);
    }

    /**
     * Resend last saved login data (registration / login) to analytics service.
     */
    public void resendLastLogin() {
        // The stored data is sent again with the current time, and logEvent overwrites its id_user
        // and id_app entries.
        UserInfo lastUserInfo = loadLastUserInfo(context);
        if (lastUserInfo == null) {
            ErrorReporter.logException(new Exception("No previous session user data available."));
            return;
        }

        logEvent(currentTimeSeconds(), "login", lastUserInfo);
    }

    /**
     * Returns null when the stored user_info text cannot be parsed as a JSON object; the caller
     * treats that as no saved login.
     */
    protected UserInfo loadLastUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("analytics_fpd_storage", Context.MODE_PRIVATE);
        ErrorReporter.log("Trying to get last session's user info.");
        try {
            return new UserInfo(sp.getString("user_info", ""));
        } catch (JSONException e) {
            return null;
        }
    }

    protected void restoreSession() {
        SharedPreferences sp = context.getSharedPreferences("analytics_fpd_storage", Context.MODE_PRIVATE);
        // A missing id restores as null, and a missing flag restores as false.
        sessionId = sp.getString("session_id", null);
        sessionCreatedByUser = sp.getBoolean("session_created_by_user", false);
    }

    protected void saveUserInfo(UserInfo userInfo) {
        SharedPreferences pref = context.getSharedPreferences("analytics_fpd_storage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The whole user info is stored as JSON text under one key, replacing any previous login;
        // apply writes it asynchronously.
        editor.putString("user_info", userInfo.toString()).apply();
    }

    protected void persistSession() {
        SharedPreferences pref = context.getSharedPreferences("analytics_fpd_storage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("session_id", sessionId);
        editor.putBoolean("session_created_by_user", sessionCreatedByUser);
        editor.apply();
    }

    public void logEvent(final long timestamp, final String eventName, UserInfo extraUserInfo) {
        if (!enabled) {
            return;
        }

        // Any existing id_user and id_app entries are replaced, so resent data carries the current
        // values.
        extraUserInfo.put("id_user", DordanexApplication.getSavedUserId(context));
        extraUserInfo.put("id_app", AppConstants.APP_ID.intValue());

        final String eventData = extraUserInfo.toString();
        sendEvent(timestamp, eventName, eventData);
    }

    public void sendEvent(final long timestamp, final String eventName, final String eventData) {
        if (!enabled) {
            return;
        }

        // The session id is read when the request is made, so an event sent before any session has
        // started goes out with null.
        DordanexApplication.getAppComponent().getAnalyticsService().logEvent(timestamp, sessionId, eventName, eventData, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                onEventLogged((SessionResponse) o, response);
            }

            public void onEventLogged(SessionResponse sessionResponse, Response response) {
                // A cached event that was sent successfully is removed from the cache
                if (DordanexApplication.getCacheManager().hasFailedEvent(eventName, timestamp)) {
                    DordanexApplication.getCacheManager().deleteFailedEvent(eventName, timestamp);
                }
            }

            @Override
            public void handleError(ErrorResponse errorResponse) {
                // Only events not cached yet are cached and reported
                if (!DordanexApplication.getCacheManager().hasFailedEvent(eventName, timestamp)) {
                    DordanexApplication.getCacheManager().saveFailedEvent(timestamp, eventName, eventData);
                    ErrorReporter.logException(new Exception("[Analytics - trackEvent() failure] Event name: " + eventName + " " +
                            "Status: " + errorResponse.getStatus() + ". Error code: " + errorResponse.getCode() + ". Message: " + errorResponse.getMessage()));
                }
            }
        });
    }

    public static long currentTimeSeconds() {
        // Integer division drops the milliseconds; for example, 12999 ms gives 12 s.
        return System.currentTimeMillis() / 1000l;
    }

    protected String getTimeZoneId() {
        return Calendar.getInstance().getTimeZone().getID();
    }

    /**
     * Chainable JSON builder for event data. Each put logs and swallows a JSONException and
     * returns the same object, and toString gives the JSON text that is sent and stored.
     */
    public static class UserInfo {
        protected JSONObject json = new JSONObject();

        public UserInfo() {
        }

        /**
         * Throws when the text is not a JSON object; loadLastUserInfo relies on this to return
         * null.
         */
        public UserInfo(String json) throws JSONException {
            this.json = new JSONObject(json);

        }

        public UserInfo put(String key, String value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        public UserInfo put(String key, int value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        public UserInfo put(String key, ArrayList<?> value) {
            try {
                json.put(key, new JSONArray(value));
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }
}
