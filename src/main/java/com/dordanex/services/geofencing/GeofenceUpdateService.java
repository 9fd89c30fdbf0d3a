package com.dordanex.services.geofencing;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.dordanex.attendance.GeofenceManager;

import java.util.concurrent.CountDownLatch;

public class GeofenceUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener
{
    protected Intent intent;

    private CountDownLatch updateDone;

    @Override
    protected void onHandleWork(Intent intent)
    {
        // The intent is kept because the update completes later, in onGeofenceUpdated, which
        // releases its wakeful hold.
        this.intent = intent;
        updateDone = new CountDownLatch(1);
        GeofenceManager manager = new GeofenceManager(this);
        manager.setUpdateListener(this);
        manager.refresh();

        // The update listener is called on the main thread, so only a worker thread may wait for
        // it; the job then stays running until the refresh ends.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                updateDone.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void onGeofenceUpdated()
    {
        GeofenceUpdateBroadcastReceiver.completeWakefulIntent(intent);
        updateDone.countDown();
    }

}
