/*
 * Forwards each received broadcast unchanged to AppUpdateService as JobIntentService work, so the
 * geofence refresh runs outside onReceive.
 */
package com.dordanex.services.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AppUpdateBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Id 13 is the fixed job id for AppUpdateService; the other receivers use 10 to 12.
        JobIntentService.enqueueWork(
            context,
            new ComponentName(context.getPackageName(), AppUpdateService.class.getName()),
            13,
            intent
        );
    }
}
