/*
 * Wakes on its broadcast and hands the received intent, unchanged, to LocationBootService as job
 * 5. That service only touches the event manager and then releases the wakeful hold.
 */
package com.dordanex.services.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v4.app.JobIntentService;

public class LocationBootBroadcastReceiver extends WakefulBroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(
				context.getPackageName(), LocationBootService.class.getName());
		JobIntentService.enqueueWork(context,
				comp,
				5,
				intent);
		
	}

}
