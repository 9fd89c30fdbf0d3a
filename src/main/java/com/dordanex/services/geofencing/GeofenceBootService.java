package com.dordanex.services.geofencing;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.dordanex.attendance.GeofenceManager;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the geofence update and releases the wake lock once it completes.
 */
public class GeofenceBootService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {
    protected Intent pendingIntent;

    private CountDownLatch updateDone;

    @Override
    protected void onHandleWork(Intent intent) {
        // Stored because onGeofenceUpdated receives no intent of its own; it hands this one back to the
        // receiver.
        this.pendingIntent = intent;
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
    public void onGeofenceUpdated() {
        // Release wake lock
        GeofenceBootBroadcastReceiver.completeWakefulIntent(pendingIntent);
        updateDone.countDown();
    }
}
