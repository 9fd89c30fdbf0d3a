/*
 * Writes one Android info log line for each geofence enter or exit it is handed, tagged
 * ExperienceDisplayLog. Venue and festival geofences get separate methods so the line names which
 * kind was crossed; nothing is stored or returned.
 */
package com.dordanex.model.geofence;

import android.util.Log;

/**
 * Logs the geofence enters and exits whose experiences could not be checked.
 */
public class ExperienceDisplayLog {

    protected static final String TAG = "ExperienceDisplayLog";

    public void logEventEnter(int idGeofence, String requestId) {
        Log.i(TAG, "Venue geofence " + idGeofence + " entered: " + requestId);
    }

    public void logEventExit(int idGeofence, String requestId) {
        Log.i(TAG, "Venue geofence " + idGeofence + " exited: " + requestId);
    }

    public void logFestivalEnter(int idGeofence, String requestId) {
        Log.i(TAG, "Festival geofence " + idGeofence + " entered: " + requestId);
    }

    public void logFestivalExit(int idGeofence, String requestId) {
        Log.i(TAG, "Festival geofence " + idGeofence + " exited: " + requestId);
    }
}
