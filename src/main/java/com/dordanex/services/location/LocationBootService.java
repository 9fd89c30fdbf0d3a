package com.dordanex.services.location;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;

public class LocationBootService extends JobIntentService {

	/**
	 * The only work here is the getEventManager call; after it, the wakeful hold is released.
	 */
	@Override
	protected void onHandleWork(Intent intent) {
		// Result unused; the call itself does the work
		DordanexApplication.getEventManager();
		
		LocationBootBroadcastReceiver.completeWakefulIntent(intent);
	}

}
