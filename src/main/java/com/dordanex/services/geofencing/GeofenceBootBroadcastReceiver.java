/*
 * Receives a broadcast and queues its intent, unchanged, as work for GeofenceBootService, which
 * runs the geofence refresh in the background.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Broadcast receiver that hands its intent over to GeofenceBootService.
 */
public class GeofenceBootBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctxt, Intent intent) {
        // JobIntentService needs the same job ID on every enqueue for one service class, so keep 7
        // here.
        JobIntentService.enqueueWork(ctxt,
                new ComponentName(ctxt.getPackageName(),
                        GeofenceBootService.class.getName()),
                7,
                intent);
    }
}
