/*
 * Processes a geofence enter event. onHandleWork rejects null, empty or unregistered request ids,
 * rebuilds the Geofence from latitude, longitude and radius extras, and passes it to
 * processGeofenceEvent. That method marks the geofence registered, records the visit and asks the
 * attendance GeofenceManager whether the venue or festival geofence is active. Only the active
 * callback does work: it stores beacon campaigns, adds the beacons to the promoter manager, then
 * shows or schedules each experience not yet in the cache. Showing waits on an asynchronous
 * displayability check, and the experience is shown even when that check errors, then cached and
 * reported as displayed.
 */
package com.dordanex.services.geofencing;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.listeners.GeofenceManager;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.geofence.ExperienceVisitLog;
import com.dordanex.model.geofence2.GeofenceExperienceStore;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.DisplayableResult;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;
import com.reporting.errors.ErrorReporter;
import com.google.android.gms.location.Geofence;

import org.parceler.Parcels;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Handles geofence enter events: marks the geofence, loads its experiences and beacons,
 * and notifies the experiences that are due.
 */
public class GeofenceSyncService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        DordanexApplication.getVenueManager();
        // Keys here carry a dordanex_ prefix, unlike the geofence_request_id key that
        // GeofenceExitNotificationService reads.
        String requestId = intent.getStringExtra("dordanex_geofence_request_id");

        // Only handle registered non-empty geofences
        if (requestId == null || requestId.isEmpty() || !DordanexApplication.getVenueManager().isRegistered(requestId)) {
            releaseWakefulIntent(intent);

            return;
        }

        // Each coordinate and the radius default to 1 when the extra is missing, so a missing
        // latitude still builds a geofence at latitude 1.0 instead of failing.
        double lat = intent.getDoubleExtra("dordanex_geofence_latitude", (double) 1);
        double lng = intent.getDoubleExtra("dordanex_geofence_longitude", (double) 1);
        float radius = intent.getFloatExtra("dordanex_geofence_radius", (float) 1);

        // Recreate geofence from available data
        Geofence geofence = DordanexApplication.getVenueManager().buildGeofence(
                requestId,
                lat,
                lng,
                radius
        );

        // From here on the geofence is identified through this rebuilt Geofence, by its request id
        // and the venue manager's getGeofenceId.
        processGeofenceEvent(geofence, intent);
    }

    /**
     * Marks the geofence registered before the asynchronous status check, so it stays registered
     * even when the check fails or reports the geofence inactive. A geofence that is neither a
     * venue nor a festival is only marked.
     */
    protected void processGeofenceEvent(final Geofence geofence, Intent intent) {
        GeofenceManager manager = DordanexApplication.getVenueManager();
        manager.markRegistered(geofence.getRequestId());
        // Two classes share the name GeofenceManager: the listeners one is the venue manager, and
        // the attendance one checks geofence status, hence the fully qualified name.
        final com.dordanex.attendance.GeofenceManager geofenceAction = new com.dordanex.attendance.GeofenceManager(this);
        // venueManager and manager refer to the same object, and the anonymous listeners use
        // venueManager.
        final GeofenceManager venueManager = manager;
        final ExperienceVisitLog visitLog = new ExperienceVisitLog();

        if (manager.isVenueGeofence(geofence)) {
            // The visit is logged before the status check, so it is recorded whether or not the
            // venue geofence turns out to be active.
            visitLog.recordEventVisit(manager.getGeofenceId(geofence), geofence.getRequestId());

            // Only onVenueGeofenceActive acts, while failure and the inactive case do nothing, so
            // no beacons are added and no experiences are shown.
            geofenceAction.checkVenueGeofenceStatus(manager.getGeofenceId(geofence), new com.dordanex.attendance.GeofenceManager.VenueGeofenceStatusListener() {
                @Override
                public void onVenueGeofenceStatusFailed() {}

                @Override
                public void onVenueGeofenceActive(ArrayList<EventGeofenceExperience> experiences, int eventId, ArrayList<Beacon> beacons) {
                    int geofenceId = venueManager.getGeofenceId(geofence);

                    // Store event beacon campaigns
                    saveEventBeaconCampaigns(geofenceId, beacons);

                    // Beacons reach the promoter manager after their campaigns are stored in
                    // GeofenceExperienceStore, and the experiences are handled last.
                    updateBeacons(beacons);

                    // Handle experiences
                    handleEventExperiences(experiences, geofenceId);
                }

                @Override
                public void onVenueGeofenceInactive(ArrayList<Beacon> beacons) {}
            });
        } else if (manager.isFestivalGeofence(geofence)) {
            // Festival visits are logged the same way, before the status check.
            visitLog.recordFestivalVisit(manager.getGeofenceId(geofence), geofence.getRequestId());

            // As with venues, only the active callback stores campaigns, adds beacons and handles
            // experiences.
            geofenceAction.checkFestivalGeofenceStatus(manager.getGeofenceId(geofence), new com.dordanex.attendance.GeofenceManager.FestivalGeofenceStatusListener() {
                @Override
                public void onFestivalGeofenceStatusFailed() {}

                @Override
                public void onFestivalGeofenceActive(ArrayList<FestivalGeofenceExperience> experiences, ArrayList<Beacon> beacons) {
                    int geofenceId = venueManager.getGeofenceId(geofence);

                    // Store festival beacon campaigns
                    saveFestivalBeaconCampaigns(geofenceId, beacons);

                    updateBeacons(beacons);

                    // Handle experiences
                    handleFestivalExperiences(experiences, geofenceId);
                }

                @Override
                public void onFestivalGeofenceInactive(ArrayList<Beacon> beacons) {}
            });
        }
    }

    /**
     * beacons must be non-null, since isEmpty is called on it. A scan starts once per call when at
     * least one beacon is present, before any beacon is added, while an empty list starts no scan
     * and adds nothing.
     */
    protected void updateBeacons(ArrayList<Beacon> beacons) {
        if (!beacons.isEmpty()) {
            DordanexApplication.getInstance().appUtils.startBeaconScan();
        }

        for (Beacon beacon : beacons) {
            DordanexApplication.getPromoterManager().addBeacon(beacon);
        }
    }

    /**
     * Every beacon from a venue status check must be a BeaconEvent, or the cast throws
     * ClassCastException. Each campaign is saved under the geofence id and the beacon's
     * identifier, so a beacon with three campaigns produces three saves.
     */
    protected void saveEventBeaconCampaigns(int geofenceId, ArrayList<Beacon> beacons) {
        for (Beacon beacon : beacons) {
            for (EventGeofenceExperience experience : ((BeaconEvent) beacon).getCampaigns()) {
                new GeofenceExperienceStore().saveEventExperience(geofenceId, beacon.getIdentifier(), experience);
            }
        }
    }

    /**
     * Festival counterpart, in which each beacon must be a BeaconFestival or the cast throws.
     */
    protected void saveFestivalBeaconCampaigns(int geofenceId, ArrayList<Beacon> beacons) {
        for (Beacon beacon : beacons) {
            for (FestivalGeofenceExperience experience : ((BeaconFestival) beacon).getCampaigns()) {
                new GeofenceExperienceStore().saveFestivalExperience(geofenceId, beacon.getIdentifier(), experience);
            }
        }
    }

    /**
     * Decides per experience and skips any whose campaign id is already cached, which
     * showEventExperience does after a display. Active with an enter or at-place trigger: shown
     * now. Active with only an exit trigger: nothing happens here. Inactive with an at-place
     * trigger: scheduled through the map manager for this geofence. Inactive without it: ignored.
     */
    protected void handleEventExperiences(ArrayList<EventGeofenceExperience> experiences, int geofenceId) {
        for (EventGeofenceExperience eventGeofenceExperience : experiences) {
            // Skip to next if already cached
            if (DordanexApplication.getCacheManager().getEventExperience(eventGeofenceExperience.getIdCampaign()) != null) {
                continue;
            }

            if (eventGeofenceExperience.isExperienceActive()) {
                // Show campaign immediately
                if (eventGeofenceExperience.doesTriggerOnEnter() || eventGeofenceExperience.doesTriggerAtPlace()) {
                    showEventExperience(eventGeofenceExperience);
                }
            } else if (eventGeofenceExperience.doesTriggerAtPlace()) {
                // Schedule it
                DordanexApplication.getMapManager().scheduleGeofenceExperience(geofenceId, eventGeofenceExperience);
            }
        }
    }

    /**
     * Same rules as handleEventExperiences, applied to festival experiences and the festival
     * cache.
     */
    protected void handleFestivalExperiences(ArrayList<FestivalGeofenceExperience> experiences, int geofenceId) {
        for (FestivalGeofenceExperience festivalGeofenceExperience : experiences) {
            // Skip to next if already cached
            if (DordanexApplication.getCacheManager().getFestivalExperience(festivalGeofenceExperience.getIdCampaign()) != null) {
                continue;
            }

            if (festivalGeofenceExperience.isExperienceActive()) {
                // Show campaign immediately
                if (festivalGeofenceExperience.doesTriggerOnEnter() || festivalGeofenceExperience.doesTriggerAtPlace()) {
                    showFestivalExperience(festivalGeofenceExperience);
                }
            } else if (festivalGeofenceExperience.doesTriggerAtPlace()) {
                // Schedule it
                DordanexApplication.getMapManager().scheduleFestivalGeofenceExperience(geofenceId, festivalGeofenceExperience);
            }
        }
    }

    /**
     * An error from the displayability check still shows the experience and is then logged, so
     * only a successful answer with isDisplayable false suppresses it. The call is asynchronous,
     * so handleEventExperiences may start several checks before any of them finishes.
     */
    protected void showEventExperience(final EventGeofenceExperience experience) {
        // Check whether campaign is otherwise displayable
        DordanexApplication.getAppComponent().getPublicService().isCampaignDisplayable(
                AppConstants.APP_ID,
                experience.getIdCampaign(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The success result is cast to DisplayableResult, and a result of any
                        // other type would throw ClassCastException inside the callback.
                        DisplayableResult result = (DisplayableResult) o;

                        if (result.isDisplayable()) {
                            showExperience();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse response) {
                        // We'll show anyway
                        showExperience();

                        ErrorReporter.logException(new Exception("Error checking experience displayable, displaying anyway."));
                    }

                    // Shared by the success and error paths, so both build the same notification,
                    // cache entry and back-end update.
                    protected void showExperience() {
                        Intent eventIntent = new Intent(GeofenceSyncService.this, LandingActivity.class);

                        // Mark intent to display the event
                        eventIntent.putExtra("show-event-experience", Parcels.wrap(EventGeofenceExperience.class, experience));

                        // Campaign id as request code gives one PendingIntent per campaign, and
                        // FLAG_UPDATE_CURRENT refreshes the extras when the same campaign is
                        // notified again.
                        PendingIntent ePendingIntent = PendingIntent.getActivity(GeofenceSyncService.this, experience.getIdCampaign(), eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // Notify the user
                        NotificationHelper.showExperienceNotification(
                                GeofenceSyncService.this, experience.getIdCampaign(),
                                experience.getEventName(), experience.getNotificationText(), ePendingIntent
                        );

                        // Mark as displayed and save to back-end
                        experience.setDisplayed();

                        // Update cache
                        DordanexApplication.getCacheManager().saveEventExperience(experience);

                        // Called after the cache save, so a failed back-end update still leaves
                        // the campaign cached and skipped by later enter events.
                        markCampaignDisplayed(experience);
                    }
                }
        );
    }

    /**
     * Festival counterpart of showEventExperience, with the same error handling, the festival
     * name, the show-festival-experience extra and the festival cache.
     */
    protected void showFestivalExperience(final FestivalGeofenceExperience experience) {
        // Check whether campaign is otherwise displayable
        DordanexApplication.getAppComponent().getPublicService().isCampaignDisplayable(
                AppConstants.APP_ID,
                experience.getIdCampaign(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        DisplayableResult result = (DisplayableResult) o;

                        if (result.isDisplayable()) {
                            showExperience();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse response) {
                        // We'll show anyway
                        showExperience();

                        ErrorReporter.logException(new Exception("Error checking experience displayable, displaying anyway."));
                    }

                    protected void showExperience() {
                        Intent eventIntent = new Intent(GeofenceSyncService.this, LandingActivity.class);

                        // Mark intent to display the event
                        eventIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalGeofenceExperience.class, experience));

                        PendingIntent ePendingIntent = PendingIntent.getActivity(GeofenceSyncService.this, experience.getIdCampaign(), eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // Notify the user
                        NotificationHelper.showExperienceNotification(
                                GeofenceSyncService.this, experience.getIdCampaign(),
                                experience.getFestivalName(), experience.getNotificationText(), ePendingIntent
                        );

                        // Mark as displayed and save to back-end
                        experience.setDisplayed();

                        // Update cache
                        DordanexApplication.getCacheManager().saveFestivalExperience(experience);

                        markCampaignDisplayed(experience);
                    }
                }
        );
    }

    /**
     * Records the display in local analytics first, then reports a display event to the back end.
     * A failed update is only logged and never retried.
     */
    protected void markCampaignDisplayed(Campaign campaign) {
        // Track local analytics
        EventTracker.trackCampaignDisplayed(campaign.getIdCampaign());

        // Notify the back-end of experience being displayed
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                campaign.getIdCampaign(),
                new EventRequest("display"),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {}

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        ErrorReporter.logException(new Exception("Unable to notify experience displayed"));
                    }
                }
        );
    }

    /**
     * Used by the early return in onHandleWork for rejected intents.
     */
    protected void releaseWakefulIntent(Intent intent) {
        // Release wake lock
        GeofenceSyncBroadcastReceiver.completeWakefulIntent(intent);
    }
}
