/*
 * Forwards each location broadcast, unchanged, to LocationUpdateService as job 2. That service
 * later releases the wakeful hold through this class's completeWakefulIntent, and every job for
 * that service must use this same ID.
 */
package com.dordanex.services.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v4.app.JobIntentService;

public class LocationBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		ComponentName comp = new ComponentName(
				context.getPackageName(), LocationUpdateService.class.getName());
		JobIntentService.enqueueWork(context,
				comp,
				2,
				intent);
		
	}

}
