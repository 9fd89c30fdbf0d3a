/*
 * Queues each received geofence exit broadcast as work for GeofenceExitNotificationService, which
 * clears that geofence's stored state and notifies exit experiences.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Broadcast receiver that handles geofence exit events.
 */
public class GeofenceExitBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctxt, Intent intent) {
        // Job ID 4 must stay the same for every enqueue to GeofenceExitNotificationService, as
        // JobIntentService requires.
        JobIntentService.enqueueWork(ctxt,
                new ComponentName(ctxt.getPackageName(),
                        GeofenceExitNotificationService.class.getName()),
                4,
                intent);
    }
}
