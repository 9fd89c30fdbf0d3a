package com.dordanex.services.geofencing;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.logic.actions.GeofenceActions;

/**
 * Runs the geofence update and releases the wake lock once it completes.
 */
public class GeofenceBootService extends JobIntentService implements GeofenceActions.GeofenceUpdateListener {
    protected Intent pendingIntent;

    @Override
    protected void onHandleWork(Intent intent) {
        // Stored because onComplete receives no intent of its own; it hands this one back to the
        // receiver.
        this.pendingIntent = intent;

        GeofenceActions manager = new GeofenceActions(this);
        manager.setUpdateListener(this);
        manager.updateGeofences();
    }

    @Override
    public void onComplete() {
        // Release wake lock
        GeofenceBootBroadcastReceiver.completeWakefulIntent(pendingIntent);
    }
}
