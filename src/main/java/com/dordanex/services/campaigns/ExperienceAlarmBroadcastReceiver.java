/*
 * Queues each alarm broadcast, together with its experience JSON extras, as work for
 * ExperienceNotificationService.
 */
package com.dordanex.services.campaigns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ExperienceAlarmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Id 10 is the fixed job id for ExperienceNotificationService.
        JobIntentService.enqueueWork(
            context,
            new ComponentName(context.getPackageName(), ExperienceNotificationService.class.getName()),
            10,
            intent
        );
    }
}
