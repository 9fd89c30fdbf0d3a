/*
 * Keeps three notification preferences in a private SharedPreferences file and reads them back
 * with fixed defaults. While AppConstants.DEVELOPER_MODE is on, every getter returns a fixed value
 * and ignores what is stored. The setters still write, so stored choices take effect once that
 * mode is off.
 */
package com.dordanex.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordanex.AppConstants;

public class NotificationSettings {
    private static final String REMINDERS_KEY = "com.dordanex.reminders";
    private static final String FOLLOWER_COMMS_KEY = "com.dordanex.followers_communications";
    private static final String TIME_BETWEEN_RECOMMENDATIONS = "com.dordanex.min_time_between_recommendations";

    protected Context context;
    protected SharedPreferences preferences;

    public NotificationSettings (Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("com.dordanex.NotificationSettings", Context.MODE_PRIVATE);
    }

    public String getReminderSetting () {
        if (AppConstants.DEVELOPER_MODE) {
            return "always";
        } else {
            // Returns not_set until a reminder choice has been stored.
            return preferences.getString(REMINDERS_KEY, "not_set");
        }
    }

    public String getFollowersCommunications () {
        if (AppConstants.DEVELOPER_MODE) {
            return "yes";
        } else {
            return preferences.getString(FOLLOWER_COMMS_KEY, "yes");
        }
    }

    public int getMinTimeBetweenRecommendations () {
        if (AppConstants.DEVELOPER_MODE) {
            return 0;
        } else {
            // The default 86400000 ms is 24 * 60 * 60 * 1000, one day; the developer-mode value of
            // 0 means no minimum gap.
            return preferences.getInt(TIME_BETWEEN_RECOMMENDATIONS, 86400000);
        }
    }

    public void setReminderSetting (String reminderSetting) {
        // apply makes the new value visible to the getters at once and writes it to disk in the
        // background, so these setters never block or report a failure.
        preferences.edit().putString(REMINDERS_KEY, reminderSetting).apply();
    }

    public void setFollowersCommunications (String followersCommunications) {
        preferences.edit().putString(FOLLOWER_COMMS_KEY, followersCommunications).apply();
    }

    public void setMinTimeBetweenRecommendations (int minTimeBetweenRecommendations) {
        preferences.edit().putInt(TIME_BETWEEN_RECOMMENDATIONS, minTimeBetweenRecommendations).apply();
    }

}
