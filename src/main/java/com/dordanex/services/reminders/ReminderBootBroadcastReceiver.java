/*
 * Hands the received broadcast to ReminderBootService as job 8, unchanged. That service
 * reschedules the stored reminders and releases the wakeful hold when it is done.
 */
package com.dordanex.services.reminders;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v4.app.JobIntentService;

public class ReminderBootBroadcastReceiver extends WakefulBroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName comp = new ComponentName(
				context.getPackageName(), ReminderBootService.class.getName());
		JobIntentService.enqueueWork(context,
				comp,
				8,
				intent);
	}

}
