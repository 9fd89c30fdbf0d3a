package com.dordanex.services.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.dordanex.services.campaigns.BootBroadcastReceiver;
import com.dordanex.attendance.GeofenceManager;

import java.util.concurrent.CountDownLatch;

public class AppUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {

    protected Intent wakefulIntent;

    private CountDownLatch updateDone;


    @Override
    protected void onHandleWork(Intent intent) {
        // The intent is kept because the geofence update finishes asynchronously.
        // onGeofenceUpdated needs it later to release the intent's wake lock.
        wakefulIntent = intent;
        updateDone = new CountDownLatch(1);

        GeofenceManager geofenceManager = new GeofenceManager(this);
        geofenceManager.setUpdateListener(this);
        geofenceManager.refresh();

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
        // This is null only if the listener fires before any work has been handled.
        if (wakefulIntent != null) {
            BootBroadcastReceiver.completeWakefulIntent(wakefulIntent);
            updateDone.countDown();
        }
    }
}
