/*
 * Registers for fused location updates delivered to LocationBroadcastReceiver through a pending
 * intent, and keeps a cached location that falls back to preferences and then to fixed default
 * coordinates. start must be called to request updates. It builds the request first, and both
 * steps stop with a logged error when fine location permission is missing. onLocationChanged
 * stores a location only when it lies at least 500 metres from the current one.
 */
package com.dordanex.listeners;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;

import com.reporting.errors.ErrorReporter;
import com.dordanex.services.location.LocationBroadcastReceiver;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Keeps the last significant location in memory and in the dordanex_location preferences.
 */
public class LocationTracker implements LocationListener {

    protected Application application;
    protected LocationRequest locationRequest;
    /**
     * Null until getLastLocation or saveLocation fills it. After that, getLastLocation returns it
     * without reading preferences.
     */
    protected Location lastLocation;

    public LocationTracker(Application application) {
        this.application = application;
    }

    public boolean hasLocationPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public Location getLastLocation() {
        if (null != lastLocation) return lastLocation;

        SharedPreferences preferences = application.getSharedPreferences("dordanex_location", Context.MODE_PRIVATE);

        // Coordinates are stored as raw long bits because SharedPreferences has no double type.
        // The given defaults apply when nothing has been saved yet.
        double lastLat = Double.longBitsToDouble(preferences.getLong("latitude", Double.doubleToRawLongBits(41.3870)));
        double lastLng = Double.longBitsToDouble(preferences.getLong("longitude", Double.doubleToRawLongBits(2.1700)));

        lastLocation = new Location("user_location");
        lastLocation.setLatitude(lastLat);
        lastLocation.setLongitude(lastLng);

        return lastLocation;
    }



    /**
     * createLocationRequest must run first, since requestLocationUpdates passes locationRequest to
     * the client.
     */
    public void start() {
        createLocationRequest();
        requestLocationUpdates();
    }

    protected void requestLocationUpdates() {
        if (!hasLocationPermission()) {
            ErrorReporter.logException(new Exception("Location permission not granted starting location updates."));
            return;
        }

        LocationServices.getFusedLocationProviderClient(application)
            .requestLocationUpdates(locationRequest, createPendingIntent(application));
    }

    /**
     * FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 for this
     * receiver, so each start yields a new one.
     */
    protected PendingIntent createPendingIntent(Context context) {
        return PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, LocationBroadcastReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT
        );
    }

    protected void createLocationRequest() {
        if (!hasLocationPermission()) {
            ErrorReporter.logException(new Exception("Location permission not granted initializing location requests."));
            return;
        }

        // Updates come about every 300000 ms (5 minutes) and no faster than every 120000 ms (2
        // minutes), at high accuracy, after at least 500 metres of movement.
        locationRequest = new LocationRequest();

        locationRequest.setInterval(300000L);

        locationRequest.setFastestInterval(120000L);

        // Set the priority of the request.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Set the location change before updating.
        locationRequest.setSmallestDisplacement(500.0F);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Example: a location 499 m away is ignored and one 500 m away is saved. The very first
        // update is compared with the stored or default coordinates, because getLastLocation
        // supplies them.
        if (500.0F <= getLastLocation().distanceTo(location)) {
            saveLocation(location);
        }
    }

    /**
     * Persists the coordinates before updating the in-memory copy; commit writes synchronously.
     */
    protected void saveLocation(Location location) {
        SharedPreferences preferences = application.getSharedPreferences("dordanex_location", Context.MODE_PRIVATE);

        double lastLat = location.getLatitude();
        double lastLng = location.getLongitude();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("latitude", Double.doubleToRawLongBits(lastLat));
        editor.putLong("longitude", Double.doubleToRawLongBits(lastLng));
        editor.commit();

        lastLocation = location;
    }

}
