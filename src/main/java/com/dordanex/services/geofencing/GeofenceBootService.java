package com.dordanex.services.geofencing;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.attendance.GeofenceManager;

/**
 * Runs the geofence update and releases the wake lock once it completes.
 */
public class GeofenceBootService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {
    protected Intent pendingIntent;

    @Override
    protected void onHandleWork(Intent intent) {
        // Stored because onGeofenceUpdated receives no intent of its own; it hands this one back to the
        // receiver.
        this.pendingIntent = intent;

        GeofenceManager manager = new GeofenceManager(this);
        manager.setUpdateListener(this);
        manager.refresh();
        // The job stays running until the update has ended.
        manager.awaitUpdate();
    }

    @Override
    public void onGeofenceUpdated() {
        // Release wake lock
        GeofenceBootBroadcastReceiver.completeWakefulIntent(pendingIntent);
    }
}
