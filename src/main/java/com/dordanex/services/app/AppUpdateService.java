package com.dordanex.services.app;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.services.campaigns.BootBroadcastReceiver;
import com.dordanex.attendance.GeofenceManager;

public class AppUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {

    protected Intent wakefulIntent;


    @Override
    protected void onHandleWork(Intent intent) {
        // The intent is kept because the geofence update finishes asynchronously.
        // onGeofenceUpdated needs it later to release the intent's wake lock.
        wakefulIntent = intent;

        GeofenceManager geofenceManager = new GeofenceManager(this);
        geofenceManager.setUpdateListener(this);
        geofenceManager.refresh();
        // The job stays running until the update has ended.
        geofenceManager.awaitUpdate();
    }


    @Override
    public void onGeofenceUpdated() {
        // This is null only if the listener fires before any work has been handled.
        if (wakefulIntent != null) {
            BootBroadcastReceiver.completeWakefulIntent(wakefulIntent);
        }
    }
}
