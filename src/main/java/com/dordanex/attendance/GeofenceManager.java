/*
 * Downloads venue and festival geofences from the public service and hands them to the venue
 * manager, and separately answers whether a single venue or festival has active beacons. refresh
 * starts a strict chain: venue geofences, then festival geofences, then a GeofenceSyncTask that
 * clears the stored geofences and adds every downloaded one in the background, then a venue
 * manager refresh whose completion calls notifyUpdated. A failure of either download also ends in
 * notifyUpdated, so the update listener and the latch hear of each refresh that reaches an end.
 * The lists and loaded flags are shared between the API callbacks and the sync task.
 */
package com.dordanex.attendance;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.geofence.FestivalGeofence;
import com.dordanex.model.geofence.VenueGeofence;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.beacons.EventBeacons;
import com.dordanex.rest.model.beacons.FestivalBeacons;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import retrofit.client.Response;

public class GeofenceManager {

    /**
     * Used only by scheduleUpdates; a null context skips the scheduling but not the download.
     */
    protected Context context;

    /**
     * Each successful response replaces the whole list rather than merging into it, and
     * GeofenceSyncTask reads these lists from its worker thread.
     */
    protected ArrayList<VenueGeofence> venueGeofences = new ArrayList<>();
    protected ArrayList<FestivalGeofence> festivalGeofences = new ArrayList<>();

    /**
     * These are only ever set to true, never reset, so once a full load has succeeded they stay
     * true for later refreshes.
     */
    protected boolean venueGeofencesLoaded = false;
    protected boolean festivalGeofencesLoaded = false;

    protected GeofenceUpdateListener updateListener;

    /**
     * One-shot latch: the first notifyUpdated opens it for good, so awaitUpdate blocks only until
     * this manager's first update ends and returns at once after that.
     */
    protected final CountDownLatch updateEnded = new CountDownLatch(1);

    public GeofenceManager(Context context) {
        this.context = context;
    }

    public void setUpdateListener(GeofenceUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Both steps start immediately; scheduling does not wait for the downloads to finish.
     */
    public void refresh() {
        loadVenueGeofences();
        scheduleUpdates(context);
    }

    protected void loadVenueGeofences() {

        DordanexApplication.getAppComponent().getPublicService().getVenueGeofences(AppConstants.APP_ID, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleVenueGeofences((ArrayList<VenueGeofence>) o, response);
            }

            public void handleVenueGeofences(ArrayList<VenueGeofence> geofences, Response response) {
                venueGeofences = geofences;
                venueGeofencesLoaded = true;
                // Festival geofences are only requested once the venue geofences have arrived
                loadFestivalGeofences();
            }

            @Override
            public void handleError(ErrorResponse error) {
                // After this error, festival geofences are not requested and no sync runs. The
                // previously loaded lists stay in place, and the listener is told the update ended.
                ErrorReporter.logException(new Exception("Error getting venue geofences: " + error.getMessage()));
                notifyUpdated();
            }
        });

    }

    /**
     * This request is independent of the refresh chain and its shared fields; each call reports
     * only to the listener it is given.
     */
    public void checkVenueGeofenceStatus(int idVenue, final VenueGeofenceStatusListener listener) {
        DordanexApplication.getAppComponent().getPublicService().getVenueGeofenceStatus(AppConstants.APP_ID, idVenue, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleVenueStatus((EventBeacons) o, response);
            }

            public void handleVenueStatus(EventBeacons beacons, Response response) {
                // Nothing is added to the list in the inactive branch, so onVenueGeofenceInactive
                // always receives an empty list. For example, a venue that is enabled but has no
                // active event is reported inactive with no beacons.
                ArrayList<Beacon> list = new ArrayList<>();

                // Both conditions must hold, so a disabled venue with an active event still counts
                // as inactive.
                if(beacons.isEnabled() && beacons.hasActiveEvent()) {

                    for(Beacon beacon : beacons.getBeacons()) {
                        list.add(beacon);
                    }


                    // An IllegalStateException thrown by the listener's own onVenueGeofenceActive
                    // is caught and turned into onVenueGeofenceStatusFailed, so that listener can
                    // receive both calls.
                    try {
                        listener.onVenueGeofenceActive(beacons.getCampaigns(), beacons.getActiveEventId(), list);
                    }
                    catch (IllegalStateException e) {
                        ErrorReporter.logException(e);
                        listener.onVenueGeofenceStatusFailed();
                    }

                }
                else {
                    listener.onVenueGeofenceInactive(list);
                }
            }

            @Override
            public void handleError(ErrorResponse error) {
                ErrorReporter.logException(new Exception(error.getMessage()));
                listener.onVenueGeofenceStatusFailed();
            }
        });
    }

    protected void loadFestivalGeofences() {

        DordanexApplication.getAppComponent().getPublicService().getFestivalGeofences(AppConstants.APP_ID, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleFestivalGeofences((ArrayList<FestivalGeofence>) o, response);
            }

            public void handleFestivalGeofences(ArrayList<FestivalGeofence> geofences, Response response) {
                festivalGeofences = geofences;
                festivalGeofencesLoaded = true;
                syncIfLoaded();
            }

            @Override
            public void handleError(ErrorResponse error) {
                ErrorReporter.logException(new Exception("Error getting festival geofences: " + error.getMessage()));
                notifyUpdated();
            }
        });

    }

    public void checkFestivalGeofenceStatus(int idFestival, final FestivalGeofenceStatusListener listener) {
        DordanexApplication.getAppComponent().getPublicService().getFestivalGeofenceStatus(AppConstants.APP_ID, idFestival, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleFestivalStatus((FestivalBeacons) o, response);
            }

            public void handleFestivalStatus(FestivalBeacons beacons, Response response) {
                // This follows the same steps as the venue check, but without an event id and
                // without the exception guard, so an exception from the listener propagates.
                ArrayList<Beacon> list = new ArrayList<>();

                if(beacons.isEnabled() && beacons.isFestivalActive()) {
                    for(Beacon beacon : beacons.getBeacons()) {
                        list.add(beacon);
                    }

                    listener.onFestivalGeofenceActive(beacons.getCampaigns(), list);
                }
                else {
                    listener.onFestivalGeofenceInactive(list);
                }
            }

            @Override
            public void handleError(ErrorResponse error) {
                ErrorReporter.logException(new Exception(error.getMessage()));
                listener.onFestivalGeofenceStatusFailed();
            }
        });
    }

    protected void scheduleUpdates(Context context) {
        // Only the periodic scheduling is skipped; the geofence download started just before
        // carries on.
        if(context == null) {
            ErrorReporter.logException(new NullPointerException("Context not available when scheduling periodic updates."));
            return;
        }

        DordanexApplication.getMapManager().scheduleGeofenceUpdate();
    }

    /**
     * The check passes only once both lists have arrived; given the venue-then-festival order,
     * that is whenever the festival download succeeds.
     */
    protected void syncIfLoaded() {

        if(festivalGeofencesLoaded && venueGeofencesLoaded) {
            // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main
            // thread; the three nulls fill the varargs and are ignored.
            new GeofenceSyncTask(this).execute(null, null, null);
        }
    }

    /**
     * Reached once per refresh outcome: after the sync finishes, or after either download fails.
     * The listener is called before the latch counts down.
     */
    protected void notifyUpdated() {
        if(updateListener != null) {
            updateListener.onGeofenceUpdated();
        }
        updateEnded.countDown();
    }

    /**
     * Waits until this manager's update has ended. The end is reported on the main thread, so only
     * a worker thread waits; on the main thread this returns at once.
     */
    public void awaitUpdate() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                updateEnded.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns, even though the update may not have
                // ended.
                Thread.currentThread().interrupt();
            }
        }
    }

    public interface VenueGeofenceStatusListener {

        void onVenueGeofenceStatusFailed();
        void onVenueGeofenceInactive(ArrayList<Beacon> beacons);
        void onVenueGeofenceActive(ArrayList<EventGeofenceExperience> campaigns, int idEvent, ArrayList<Beacon> beacons);

    }

    public interface GeofenceUpdateListener {
        void onGeofenceUpdated();
    }

    public interface FestivalGeofenceStatusListener {
        void onFestivalGeofenceStatusFailed();
        void onFestivalGeofenceInactive(ArrayList<Beacon> beacons);
        void onFestivalGeofenceActive(ArrayList<FestivalGeofenceExperience> campaigns, ArrayList<Beacon> beacons);
    }

    /**
     * Declared static, so it reaches the manager only through the explicit reference passed in.
     */
    private static class GeofenceSyncTask extends AsyncTask<Object, Boolean, Object> {

        protected GeofenceManager manager;

        protected GeofenceSyncTask(GeofenceManager manager) {
            this.manager = manager;
        }

        @Override
        protected Object doInBackground(Object... params) {

            // Clearing first makes the stored geofences a replacement by the downloaded lists
            // rather than a merge with older entries.
            DordanexApplication.getCacheManager().clearGeofences();

            for(VenueGeofence geofence : manager.venueGeofences) {
                DordanexApplication.getVenueManager().addVenueGeofence(geofence.getIdVenue(), geofence.getIdGeofence(), geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius());
            }

            for(FestivalGeofence geofence : manager.festivalGeofences) {
                DordanexApplication.getVenueManager().addFestivalGeofence(geofence.getIdFestival(), geofence.getIdPlace(), geofence.getIdGeofence(), geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Runs on the main thread after the background work; notifyUpdated is reached only
            // when the venue manager calls onFinished.
            DordanexApplication.getVenueManager().refreshGeofences(new com.dordanex.listeners.GeofenceManager.GeofenceCallback() {
                @Override
                public void onFinished() {
                    manager.notifyUpdated();
                }
            });
        }
    }

}
