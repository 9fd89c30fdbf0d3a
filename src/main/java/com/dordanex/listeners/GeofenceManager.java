/*
 * Registers a nearby subset of cached geofences with Google Play services geofencing. It also
 * sends its own transition broadcasts so that fences the user is already inside, or has left,
 * still get handled. Each fence's request id is a JSON object holding venue or festival ids and
 * the geofence id, and the parsing helpers read those back. Connecting the API client starts a
 * background refresh, which loads nearby fences and stale ids from the cache. The refresh sends
 * enter, exit or sync broadcasts by comparing distance with a per-fence registered flag in
 * SharedPreferences, then removes stale fences and adds the nearby ones. Adding and removing reach
 * the API only while the client is connected.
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
import android.os.AsyncTask;
import android.os.Bundle;

import com.dordanex.DordanexApplication;
import com.dordanex.services.geofencing.GeofenceSyncBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceTransitionBroadcastReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import com.reporting.errors.ErrorReporter;

import java.net.ConnectException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

    protected Application application;

    protected GoogleApiClient apiClient;

    /**
     * Set by the connection callbacks. While it is false, addGeofences and removeGeofences make no
     * API call.
     */
    protected boolean connected = false;
    protected PendingIntent pendingIntent;
    protected GeofenceCallback callback = null;

    protected SharedPreferences preferences;



    /**
     * Completion hook for a refresh. The refresh task calls it on the main thread once its
     * background work has run.
     */
    public interface GeofenceCallback {
        void onFinished();
    }

    /**
     * Connects right away; onConnected then starts the first refresh.
     */
    public GeofenceManager(Application application) {
        this.application = application;
        connect();
    }

    public boolean hasLocationPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    protected void connect() {
        apiClient = new GoogleApiClient.Builder(application)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        apiClient.connect();
    }

    /**
     * Stores the fence in the cache only. It reaches the geofencing API on a later refresh, if it
     * is among the nearby fences loaded then.
     */
    public void addVenueGeofence(int idVenue, int idGeofence, double latitude, double longitude, float radius) {
        DordanexApplication.getCacheManager().saveGeofence(venueGeofenceJson(idVenue, idGeofence), latitude, longitude, radius);
    }

    public void addFestivalGeofence(int idFestival, int idPlace, int idGeofence, double latitude, double longitude, float radius) {
        DordanexApplication.getCacheManager().saveGeofence(festivalGeofenceJson(idFestival, idPlace, idGeofence), latitude, longitude, radius);
    }

    /**
     * Radii under 1 metre are raised to 1, so 0.4 becomes 1 while 250 stays 250. Fences report
     * enter, exit, and dwell after 30000 ms (30 s) inside, and never expire.
     */
    public Geofence buildGeofence(String requestId, double latitude, double longitude, float radius) {
        float usableRadius = (1 > radius) ? 1 : radius;

        return new Geofence.Builder()
            .setRequestId(requestId)
            .setCircularRegion(latitude, longitude, usableRadius)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT |
                Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(30000)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build();
    }

    /**
     * For example, idVenue 7 and idGeofence 3 give a JSON object with id_venue 7 and id_geofence
     * 3. A JSONException is logged, and the keys added before it remain.
     */
    protected String venueGeofenceJson(int idVenue, int idGeofence) {
        JSONObject requestId = new JSONObject();
        try {
            requestId.put("id_venue", idVenue);
            requestId.put("id_geofence", idGeofence);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return requestId.toString();
    }

    /**
     * The festival form adds id_place. isVenueGeofence and isFestivalGeofence tell the two forms
     * apart by which id key is present.
     */
    protected String festivalGeofenceJson(int idFestival, int idPlace, int idGeofence) {
        JSONObject requestId = new JSONObject();
        try {
            requestId.put("id_festival", idFestival);
            requestId.put("id_place", idPlace);
            requestId.put("id_geofence", idGeofence);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
        return requestId.toString();
    }

    public boolean isVenueGeofence(Geofence geofence) {
        return hasKey(geofence, "id_venue");
    }

    public boolean isFestivalGeofence(Geofence geofence) {
        return hasKey(geofence, "id_festival");
    }

    /**
     * A request id that is not valid JSON is logged and treated as lacking the key.
     */
    protected boolean hasKey(Geofence geofence, String key) {
        String requestId = geofence.getRequestId();
        try {
            JSONObject userData = new JSONObject(requestId);
            return userData.has(key);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
            return false;
        }
    }

    public int getGeofenceId(Geofence geofence) {
        return getIntField(geofence, "id_geofence");
    }

    public int getVenueId(Geofence geofence) {
        return getIntField(geofence, "id_venue");
    }

    public int getFestivalId(Geofence geofence) {
        return getIntField(geofence, "id_festival");
    }

    /**
     * Returns -1 when the request id is not JSON or the field is missing or not numeric, so
     * callers must treat -1 as absent.
     */
    protected int getIntField(Geofence geofence, String field) {
        String requestId = geofence.getRequestId();
        int parsedFieldValue;
        try {
            JSONObject userData = new JSONObject(requestId);
            parsedFieldValue = userData.getInt(field);
        } catch (JSONException e) {
            ErrorReporter.logException(e);
            parsedFieldValue = -1;
        }
        return parsedFieldValue;
    }

    /**
     * Returns immediately. The callback fires after the background work, not when the API has
     * accepted the new fences; that result comes later through onResult.
     */
    public void refreshGeofences(final GeofenceCallback callback) {
         new GeofenceRefreshTask(this, callback).execute(null, null, null);
    }

    /**
     * Static, so the task reaches the manager only through its field and holds no implicit outer
     * reference.
     */
    private static class GeofenceRefreshTask extends AsyncTask<Object, Boolean, Object> {

        protected ArrayList<com.dordanex.model.location.Geofence> nearbySpots;
        protected ArrayList<String> staleIds;
        protected GeofenceManager manager;
        protected GeofenceCallback callback;

        protected GeofenceRefreshTask(GeofenceManager geofenceManager, GeofenceCallback callback) {
            this.manager = geofenceManager;
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Location currentLocation = DordanexApplication.getEventManager().getLastLocation();
            // Passes the last location and 15 to the cache for the nearby list; a second query for
            // the same point supplies the stale ids.
            nearbySpots = DordanexApplication.getCacheManager().getNearestGeofences(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    15
            );

            // ids left after removing the nearby ones are exited and unregistered
            staleIds = DordanexApplication.getCacheManager().getFarthestGeofenceIds(currentLocation.getLatitude(),
                    currentLocation.getLongitude());

            ArrayList<Geofence> buildGeofenceList = new ArrayList<>();
            for (com.dordanex.model.location.Geofence spot : nearbySpots) {
                // Removing each nearby id from the stale list keeps a fence that appears in both
                // lists registered, instead of force-exiting and removing it.
                staleIds.remove(spot.getRequestId());
                buildGeofenceList.add(manager.buildGeofence(spot.getRequestId(), spot.getLatitude(),
                        spot.getLongitude(), spot.getRadius()));
                // checkGeofence runs on this background thread and may send broadcasts from it.
                manager.checkGeofence(spot);
            }

            // Exit broadcasts go out for stale fences first, then those fences are removed and the
            // nearby ones added.
            manager.forceExitGeofences(staleIds);
            manager.removeGeofences(staleIds);
            manager.addGeofences(buildGeofenceList);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // callback is used without a null check, so refreshGeofences needs a non-null
            // callback.
            callback.onFinished();
        }
    }

    /**
     * Check if geofence should have already been triggered.
     */
    protected void checkGeofence(com.dordanex.model.location.Geofence geofence) {
        // The provider string only labels this Location, which exists for the distance
        // computation.
        Location toCheck = new Location("com.dordanex.geofence");
        toCheck.setLatitude(geofence.getLatitude());
        toCheck.setLongitude(geofence.getLongitude());

        Location userLocation = DordanexApplication.getEventManager().getLastLocation();
        float distance = userLocation.distanceTo(toCheck);

        // Example with radius 100: unregistered at 40 m sends enter; registered at 100 m or more
        // sends exit; registered at 40 m sends the sync broadcast; unregistered at 150 m sends
        // nothing.
        boolean registeredEnter = isRegistered(geofence.getRequestId());
        if (!registeredEnter && geofence.getRadius() > distance) {
            // Inside but not registered as entered: send an enter transition.
            sendTransitionBroadcast(geofence, Geofence.GEOFENCE_TRANSITION_ENTER);
        } else if (registeredEnter && geofence.getRadius() <= distance) {
            // Registered as entered but outside: send an exit transition.
            sendTransitionBroadcast(geofence, Geofence.GEOFENCE_TRANSITION_EXIT);
        } else if (registeredEnter) {
            // Still inside a registered fence: GeofenceSyncService reloads its experiences.
            Intent intent = new Intent(application, GeofenceSyncBroadcastReceiver.class);
            intent.putExtra("dordanex_geofence_request_id", geofence.getRequestId());
            intent.putExtra("dordanex_geofence_latitude", geofence.getLatitude());
            intent.putExtra("dordanex_geofence_longitude", geofence.getLongitude());
            intent.putExtra("dordanex_geofence_radius", (float) geofence.getRadius());
            application.sendBroadcast(intent);
        }
    }

    /**
     * Stale fences are known only by id, so their exit broadcasts carry no coordinates or radius.
     */
    protected void forceExitGeofences(ArrayList<String> staleIds) {
        for (String staleId : staleIds) {
            sendTransitionBroadcastById(staleId, Geofence.GEOFENCE_TRANSITION_EXIT);
        }
    }

    /**
     * Sets custom_trigger, which the intent behind geofencePendingIntent does not carry. The
     * extras match the sync broadcast, plus the transition.
     */
    protected void sendTransitionBroadcast(com.dordanex.model.location.Geofence geofence, int transition) {
        Intent intent = new Intent(application, GeofenceTransitionBroadcastReceiver.class);
        intent.putExtra("custom_trigger", true);
        intent.putExtra("dordanex_geofence_transition", transition);
        intent.putExtra("dordanex_geofence_request_id", geofence.getRequestId());
        intent.putExtra("dordanex_geofence_latitude", geofence.getLatitude());
        intent.putExtra("dordanex_geofence_longitude", geofence.getLongitude());
        intent.putExtra("dordanex_geofence_radius", (float) geofence.getRadius());
        application.sendBroadcast(intent);
    }

    protected void sendTransitionBroadcastById(String geofenceRequestId, int transition) {
        Intent intent = new Intent(application, GeofenceTransitionBroadcastReceiver.class);
        intent.putExtra("custom_trigger", true);
        intent.putExtra("dordanex_geofence_transition", transition);
        intent.putExtra("dordanex_geofence_request_id", geofenceRequestId);
        application.sendBroadcast(intent);
    }

    /**
     * A missing connection and an empty list are only logged, and execution continues. Only
     * missing permission returns early, and the final check skips the API call in the other two
     * cases.
     */
    protected void addGeofences(ArrayList<Geofence> geofenceList) {
        if (!connected) {
            ErrorReporter.logException(new ConnectException("Not connected to Google Api."));
        }

        if (geofenceList.isEmpty()) {
            ErrorReporter.logException(new NullPointerException("No geofences to add."));
        }

        if (!hasLocationPermission()) {
            ErrorReporter.logException(new Exception("Location permission not granted adding geofences."));
            return;
        }

        if (connected && !geofenceList.isEmpty()) {
            // The API reports the outcome of this request to onResult.
            LocationServices.GeofencingApi.addGeofences(
                apiClient,
                new GeofencingRequest.Builder()
                    .addGeofences(geofenceList)
                    .build(),
                geofencePendingIntent()
            ).setResultCallback(this);
        }
    }

    /**
     * Removes fences by request id, with no result callback attached.
     */
    protected void removeGeofences(ArrayList<String> processKeys) {
        if (connected && !processKeys.isEmpty()) {
            LocationServices.GeofencingApi.removeGeofences(apiClient, processKeys);
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls resolve to the same broadcast
     * pending intent for the receiver.
     */
    protected PendingIntent geofencePendingIntent() {
        if (null != pendingIntent) return pendingIntent;
        Intent intent = new Intent(application, GeofenceTransitionBroadcastReceiver.class);
        return PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void clearCampaignState() {
          DordanexApplication.getCacheManager().clearCampaigns();
    }

    /**
     * Every connection, including a reconnection, sets connected and starts a refresh with an
     * empty callback.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        connected = true;

        // Refresh geofences around the last known location.
        refreshGeofences(new GeofenceCallback() {
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connected = false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        connected = false;
    }

    /**
     * Only the presence of the key matters; the stored boolean value is never read here.
     */
    public boolean isRegistered(String geofenceId) {
        return getPreferences().contains(geofenceId);
    }

    public void markRegistered(String geofenceId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(geofenceId, true);
        // commit writes synchronously, so the flag is persisted before the method returns.
        editor.commit();
    }

    public void unmarkRegistered(String geofenceId) {
        if (getPreferences().contains(geofenceId)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.remove(geofenceId);
            editor.commit();
        }
    }

    /**
     * Opened lazily on first use, then kept in the field.
     */
    protected SharedPreferences getPreferences() {
        if (null == preferences) {
            preferences = application.getSharedPreferences("dordanex_geofences", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Success and every failure both end in notifyCallback, so each add result triggers the
     * callback once.
     */
    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            notifyCallback();
            return;
        }

        if (!status.isCanceled() && !status.isInterrupted()) {
            logStatusError(status);
        } else if (status.isCanceled()) {
            ErrorReporter.logException(new Exception("Error adding geofences: Geofence add cancelled."));
        } else if (status.isInterrupted()) {
            ErrorReporter.logException(new Exception("Error adding geofences: Geofence add interrupted."));
        }

        notifyCallback();
    }

    /**
     * Only these three status codes produce a log entry; any other failure code is passed over.
     */
    protected void logStatusError(Status status) {
        if (status.getStatusCode() == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
            ErrorReporter.logException(new Exception("Error adding geofences: GEOFENCE_NOT_AVAILABLE"));
        } else if (status.getStatusCode() == GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES) {
            ErrorReporter.logException(new Exception("Error adding geofences: GEOFENCE_TOO_MANY_GEOFENCES"));
        } else if (status.getStatusCode() == GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS) {
            ErrorReporter.logException(new Exception("Error adding geofences: GEOFENCE_TOO_MANY_PENDING_INTENTS"));
        }
    }

    protected void notifyCallback() {
        if (null != callback) {
            callback.onFinished();
        }
    }
}
