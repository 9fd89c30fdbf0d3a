/*
 * Turns each received broadcast into a job for UserProfileUpdateService, passing the broadcast
 * intent through unchanged so the service can later hand it to completeWakefulIntent.
 */
package com.dordanex.services.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class UserProfileUpdateBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), UserProfileUpdateService.class.getName());
        // JobIntentService requires every enqueue for one service class to use the same job id,
        // here 14.
        JobIntentService.enqueueWork(context, comp, 14, intent);
    }
}
