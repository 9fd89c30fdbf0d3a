/*
 * Writes one Android info log line per venue or festival geofence visit, tagged
 * ExperienceVisitLog, with the geofence id and request id; it keeps no state.
 */
package com.dordanex.model.geofence;

import android.util.Log;

/**
 * Logs the visits to venue and festival geofences.
 */
public class ExperienceVisitLog {

    protected static final String TAG = "ExperienceVisitLog";

    public void recordEventVisit(int idGeofence, String requestId) {
        Log.i(TAG, "Venue geofence " + idGeofence + " visited: " + requestId);
    }

    public void recordFestivalVisit(int idGeofence, String requestId) {
        Log.i(TAG, "Festival geofence " + idGeofence + " visited: " + requestId);
    }
}
