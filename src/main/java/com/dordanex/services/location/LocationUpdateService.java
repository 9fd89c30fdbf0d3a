/*
 * Turns a location broadcast into a Location, passes it to the event manager and then has the
 * venue manager refresh geofences, with this service as the callback. The location is sought in
 * order from the LocationResult, then the LocationManager changed-location extra, then a second
 * named extra, and each miss is reported to ErrorReporter.
 */
package com.dordanex.services.location;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.listeners.GeofenceManager;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateService extends JobIntentService implements GeofenceManager.GeofenceCallback {
	/**
	 * Set at the start of each job; finishLocationUpdate releases whichever intent it holds.
	 */
	protected Intent currentIntent;

	@Override
	protected void onHandleWork(Intent intent) {
		this.currentIntent = intent;
		
		Location location = null;
		if(LocationResult.hasResult(intent)) {
			location = LocationResult.extractResult(intent).getLastLocation();
		}
		
		if (location == null) {
            ErrorReporter.logException(new NullPointerException("Null location result."));

            if(intent == null) return;
			Bundle locationIntentBundle = intent.getExtras();

			location = (Location) locationIntentBundle.get(LocationManager.KEY_LOCATION_CHANGED);
			if (location == null) {
                ErrorReporter.logException(new NullPointerException("Null location received from documented extra."));
				location = (Location) locationIntentBundle.get("com.google.android.location.LOCATION");
				if(location == null) {
                    ErrorReporter.logException(new NullPointerException("Null location received from custom extra."));
					// No source gave a location, so no geofence refresh follows and the wakeful
					// hold is released here.
					finishLocationUpdate();
					return;
				}
			}
		}

        ErrorReporter.logException(new Exception("Location update received successfully."));
		DordanexApplication.getEventManager().onLocationChanged(location);
		
		// On this path the hold is released only through onFinished.
		DordanexApplication.getVenueManager().refreshGeofences(this);
	}

	@Override
	public void onFinished() {
		finishLocationUpdate();
	}

	protected void finishLocationUpdate() {
		LocationBroadcastReceiver.completeWakefulIntent(this.currentIntent);		
	}

}
