/*
 * Sends user identity, profile properties and named events to Mixpanel through one MixpanelAPI
 * instance obtained for the given token. Event properties are collected in the nested
 * PropertyBuilder and stamped with the current time in milliseconds just before tracking. Apart
 * from the constructor and flush, the tracker's methods return early when enabled is false.
 */
package com.dordanex.analytics;

import com.reporting.errors.ErrorReporter;
import android.app.Application;

import com.dordanex.util.DateUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelTracker {
    protected MixpanelAPI mixpanel;
    protected boolean enabled = true;

    public MixpanelTracker(Application app, String trackingToken) {
        mixpanel = MixpanelAPI.getInstance(app, trackingToken);
    }

    public void identifyUser(String guid) {
        if (!enabled) {
            return;
        }

        // The id is aliased and then set as the identity for both profile updates and events, so
        // both are tied to it.
        mixpanel.alias(guid, null);
        mixpanel.getPeople().identify(guid);
        mixpanel.identify(guid);
    }

    public void updateUserProfile(int userId, String email, String firstName, String lastName, Date birthday, String gender, ArrayList<Integer> musicGenres, String type) {
        if (!enabled) {
            return;
        }

        try {
            JSONObject props = new JSONObject();
            props.put("$email", email);
            props.put("$first_name", firstName);
            props.put("$last_name", lastName);
            props.put("User ID", userId);
            props.put("Birthday", birthday);
            props.put("Gender", gender);
            props.put("Music genres", new JSONArray(musicGenres));
            props.put("Type", type);

            mixpanel.getPeople().set(props);

            // Register User created time
            JSONObject dateProps = new JSONObject();
            dateProps.put("$created", DateUtils.currentUtcTimestamp());
            // setOnce keeps the first value, so the creation time comes only from the first
            // profile update.
            mixpanel.getPeople().setOnce(dateProps);
        } catch (JSONException e) {
            // A failure while filling props skips both writes; a failure while filling dateProps
            // skips only setOnce.
            ErrorReporter.logException(e);
        }
    }

    public void trackEvent(String eventName) {
        if (!enabled) {
            return;
        }

        trackEventWithProperties(eventName, new PropertyBuilder());
    }

    public void trackEventWithProperties(String eventName, PropertyBuilder props) {
        if (!enabled) {
            return;
        }

        // This changes the caller's builder, so reusing one builder for another event overwrites
        // this timestamp.
        props.add("Custom timestamp", System.currentTimeMillis());
        mixpanel.track(eventName, props.getProperties());
    }

    public void flush() {
        // Runs even when enabled is false.
        mixpanel.flush();
    }

    /**
     * Each add logs and swallows a JSONException and still returns the builder, so a failed entry
     * is dropped without breaking a call chain.
     */
    public static class PropertyBuilder {
        protected JSONObject props = new JSONObject();

        public PropertyBuilder add(String key, String value) {
            try {
                props.put(key, value);
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        public PropertyBuilder add(String key, Date date) {
            try {
                props.put(key, date);
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        public PropertyBuilder add(String key, int value) {
            try {
                props.put(key, value);
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        public PropertyBuilder add(String key, long value) {
            try {
                props.put(key, value);
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        public PropertyBuilder add(String key, ArrayList<?> value) {
            try {
                // The list is wrapped in a JSONArray so it is stored as a JSON array rather than
                // as a single value.
                props.put(key, new JSONArray(value));
            } catch (JSONException e) {
                ErrorReporter.logException(e);
            }
            return this;
        }

        protected JSONObject getProperties() {
            return props;
        }
    }
}
