package com.dordanex.services.geofencing;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.attendance.GeofenceManager;

public class GeofenceUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener
{
    protected Intent intent;

    @Override
    protected void onHandleWork(Intent intent)
    {
        // The intent is kept because the update completes later, in onGeofenceUpdated, which
        // releases its wakeful hold.
        this.intent = intent;
        GeofenceManager manager = new GeofenceManager(this);
        manager.setUpdateListener(this);
        manager.refresh();
        // The job stays running until the update has ended.
        manager.awaitUpdate();
    }

    @Override
    public void onGeofenceUpdated()
    {
        GeofenceUpdateBroadcastReceiver.completeWakefulIntent(intent);
    }

}
