/*
 * Queues each received broadcast as work for GeofenceSyncService, which handles geofence enter
 * events by loading experiences and beacons.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Broadcast receiver that hands its intent over to GeofenceSyncService.
 */
public class GeofenceSyncBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context ctxt, Intent intent) {
        // Job ID 3 must stay fixed for GeofenceSyncService, because JobIntentService requires one
        // ID per service class.
        JobIntentService.enqueueWork(ctxt,
                new ComponentName(ctxt.getPackageName(),
                        GeofenceSyncService.class.getName()),
                3,
                intent);
    }
}
