/*
 * Forwards each received broadcast as work to GeofenceUpdateService under job id 6, so the
 * geofence refresh runs as a JobIntentService job.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GeofenceUpdateBroadcastReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ComponentName comp = new ComponentName(context.getPackageName(), GeofenceUpdateService.class.getName());
        JobIntentService.enqueueWork(context, comp, 6, intent);
    }
}
