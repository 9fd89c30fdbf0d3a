/*
 * Forwards each received broadcast intent unchanged to GeofenceTransitionsIntentService through
 * JobIntentService, so the work runs off the receiver's main thread.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Broadcast receiver that handles geofence transition events.
 */
public class GeofenceTransitionBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctxt, Intent intent) {
        // JobIntentService requires job ID 1 to be used for every enqueue of
        // GeofenceTransitionsIntentService.
        JobIntentService.enqueueWork(ctxt,
                new ComponentName(ctxt.getPackageName(),
                        GeofenceTransitionsIntentService.class.getName()),
                1,
                intent);
    }
}
