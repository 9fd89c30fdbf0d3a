/*
 * Queues each alarm broadcast as work for CampaignNotificationService, which may show one
 * recommendation per run.
 */
package com.dordanex.services.campaigns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class CampaignAlarmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Id 11 is the fixed job id for CampaignNotificationService and must not change between
        // enqueues.
        JobIntentService.enqueueWork(
            context,
            new ComponentName(context.getPackageName(), CampaignNotificationService.class.getName()),
            11,
            intent
        );
    }
}
