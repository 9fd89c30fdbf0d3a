/*
 * Processes a geofence exit queued by GeofenceExitBroadcastReceiver. onHandleWork drops request
 * ids that are not registered, unmarks the geofence, then picks the venue or festival path from
 * the intent extras. Each path cancels scheduled experiences for the geofence, removes its beacons
 * from the promoter manager, deletes stored experiences and tracks the exit. Only if the
 * geofence_enabled extra is true does it parse the experiences JSON and notify those that are
 * active and trigger on exit. Each notification waits on an asynchronous displayability check, and
 * a displayed campaign is cached locally and reported to the back end.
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
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.geofence2.GeofenceExperienceStore;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.DisplayableResult;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;
import com.reporting.errors.ErrorReporter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.parceler.Parcels;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Handles geofence exit events, by clearing the stored experiences of the geofence and
 * by notifying the geofence experiences that trigger on exit.
 */
public class GeofenceExitNotificationService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        GeofenceManager venueManager = DordanexApplication.getVenueManager();
        // This service reads geofence_request_id, while GeofenceSyncService reads
        // dordanex_geofence_request_id, so the sender must set the key this class expects.
        String requestId = intent.getStringExtra("geofence_request_id");

        // Only handle registered geofences
        if (!DordanexApplication.getVenueManager().isRegistered(requestId)) {
            // An exit for a geofence that is not registered changes nothing: no unmarking,
            // clean-up, tracking or notification happens.
            releaseWakefulIntent(intent);

            return;
        }

        // A null id skips the debug notification and the unmarking, but the venue or festival
        // dispatch below still runs.
        if (requestId != null) {
            NotificationHelper.showDebugNotification(this, "Exit geofence: " + requestId);

            // Reverses the markRegistered call that GeofenceSyncService makes when the geofence is
            // entered.
            venueManager.unmarkRegistered(requestId);
        }

        // id_venue wins when both extras are present, and an intent with neither ends after the
        // unmarking.
        if (intent.hasExtra("id_venue")) {
            handleVenueExit(intent);
        } else if (intent.hasExtra("id_festival")) {
            handleFestivalExit(intent);
        }
    }

    /**
     * Clean-up and tracking run before the enabled check, so a disabled geofence still has its
     * scheduled experiences cancelled, its beacons removed and its stored event experiences
     * deleted. Only the exit log call and the notifications depend on geofence_enabled.
     */
    protected void handleVenueExit(Intent intent) {
        // A missing id_geofence gives -1, which then goes unchanged into the cancel, delete and
        // tracking calls.
        int geofenceId = intent.getIntExtra("id_geofence", -1);

        DordanexApplication.getMapManager().cancelGeofenceExperiences(intent.getIntExtra("id_geofence", -1));

        cacheBeacons(intent);

        new GeofenceExperienceStore().deleteEventExperiences(geofenceId);

        // id_venue and id_event also default to -1 when they are absent.
        EventTracker.trackExitVenueGeofence(geofenceId, intent.getIntExtra("id_venue", -1), intent.getIntExtra("id_event", -1));

        if (!isGeofenceEnabled(intent)) {
            return;
        }

        EventTracker.logExitVenueGeofence(geofenceId, intent.getIntExtra("id_venue", -1), intent.getIntExtra("id_event", -1));

        Gson gson = (new GsonBuilder()).create();

        ArrayList<EventGeofenceExperience> eventGeofenceExperiences = null;
        
        // Get event experiences
        try {
            // A missing event_experiences extra gives a null string, which Gson turns into null,
            // so nothing is notified. Malformed JSON is passed to ErrorReporter.logException and has the same result.
            eventGeofenceExperiences = gson.fromJson(
                    intent.getStringExtra("event_experiences"),
                    new TypeToken<ArrayList<EventGeofenceExperience>>(){}.getType()
            );
        } catch (JsonSyntaxException e) {
            ErrorReporter.logException(e);
        }

        // Notify if necessary
        if (eventGeofenceExperiences != null) {
            // JSON "[]" yields an empty list, so nothing is notified and no error is logged.
            notifyEventExperiences(eventGeofenceExperiences);
        }
    }

    /**
     * Follows handleVenueExit for festivals, with two differences: an enabled geofence gets no
     * exit log call, and the experiences come from the festival_experiences extra. A missing extra
     * gives null from Gson and malformed JSON is logged, and both leave nothing to notify.
     */
    protected void handleFestivalExit(Intent intent) {
        int geofenceId = intent.getIntExtra("id_geofence", -1);

        DordanexApplication.getMapManager().cancelFestivalGeofenceExperiences(intent.getIntExtra("id_geofence", -1));

        cacheBeacons(intent);

        new GeofenceExperienceStore().deleteFestivalExperiences(geofenceId);

        // id_festival defaults to -1 when it is absent.
        EventTracker.trackExitFestivalGeofence(geofenceId, intent.getIntExtra("id_festival", -1));

        if (!isGeofenceEnabled(intent)) {
            return;
        }

        Gson gson = (new GsonBuilder()).create();

        ArrayList<FestivalGeofenceExperience> festivalGeofenceExperiences = null;

        // Get festival experiences
        try {
            festivalGeofenceExperiences = gson.fromJson(
                    intent.getStringExtra("festival_experiences"),
                    new TypeToken<ArrayList<FestivalGeofenceExperience>>(){}.getType()
            );
        } catch (JsonSyntaxException e) {
            ErrorReporter.logException(e);
        }

        // Notify if necessary
        if (festivalGeofenceExperiences != null) {
            notifyFestivalExperiences(festivalGeofenceExperiences);
        }
    }

    /**
     * Parses the geofence_beacons JSON into Beacon objects and passes each one to the promoter
     * manager's removeBeacon. A missing extra yields null and malformed JSON is logged, and in
     * both cases no beacon is removed.
     */
    protected void cacheBeacons(Intent intent) {
        Gson gson = (new GsonBuilder()).create();
        ArrayList<Beacon> beacons = null;

        // Get beacons
        try {
            beacons = gson.fromJson(
                    intent.getStringExtra("geofence_beacons"),
                    new TypeToken<ArrayList<Beacon>>(){}.getType()
            );
        } catch (JsonSyntaxException e) {
            ErrorReporter.logException(e);
        }

        if (beacons != null) {
            for (Beacon b : beacons) {
                DordanexApplication.getPromoterManager().removeBeacon(b);
            }
        }
    }

    protected boolean isGeofenceEnabled(Intent intent) {
        // Returns true only for an explicit true extra, because a missing geofence_enabled and a
        // false value both give false, so notifications are off by default.
        return intent.hasExtra("geofence_enabled") && intent.getBooleanExtra("geofence_enabled", false);
    }

    /**
     * Experiences that are inactive or lack the exit trigger are skipped, so an active experience
     * that triggers only on enter is never shown here.
     */
    protected void notifyEventExperiences(ArrayList<EventGeofenceExperience> experiences) {
        for (EventGeofenceExperience eventGeofenceExperience : experiences) {
            // Only experiences that are on and have onExit trigger
            if (eventGeofenceExperience.isExperienceActive() && eventGeofenceExperience.doesTriggerOnExit()) {
                showEventExperience(eventGeofenceExperience);
            }
        }
    }

    protected void notifyFestivalExperiences(ArrayList<FestivalGeofenceExperience> experiences) {
        for (FestivalGeofenceExperience festivalGeofenceExperience : experiences) {
            // Only experiences that are on and have onExit trigger
            if (festivalGeofenceExperience.isExperienceActive() && festivalGeofenceExperience.doesTriggerOnExit()) {
                showFestivalExperience(festivalGeofenceExperience);
            }
        }
    }

    /**
     * The displayability check is asynchronous, so this returns before any notification appears. A
     * successful answer with isDisplayable false, or any error, drops the experience without
     * caching it, unlike GeofenceSyncService, which shows the experience on error.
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
                            Intent eventIntent = new Intent(GeofenceExitNotificationService.this, LandingActivity.class);

                            // Mark intent to display the event
                            eventIntent.putExtra("show-event-experience", Parcels.wrap(EventGeofenceExperience.class, experience));

                            // Using the campaign id as request code keeps one PendingIntent per
                            // campaign, and FLAG_UPDATE_CURRENT replaces the extras of an existing
                            // one for the same campaign instead of keeping the old experience.
                            PendingIntent ePendingIntent = PendingIntent.getActivity(GeofenceExitNotificationService.this, experience.getIdCampaign(), eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // Notify the user
                            NotificationHelper.showExperienceNotification(
                                    GeofenceExitNotificationService.this, experience.getIdCampaign(),
                                    experience.getEventName(), experience.getNotificationText(), ePendingIntent
                            );

                            // Mark as displayed and save to back-end
                            experience.setDisplayed();

                            // Update cache
                            DordanexApplication.getCacheManager().saveEventExperience(experience);

                            // Runs after the local cache save, so the campaign counts as displayed
                            // locally even if the back-end update fails.
                            markCampaignDisplayed(experience);
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse response) {}
                }
        );
    }

    /**
     * Same flow as showEventExperience, with the festival name as title, the
     * show-festival-experience extra and the festival cache.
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
                            Intent eventIntent = new Intent(GeofenceExitNotificationService.this, LandingActivity.class);

                            // Mark intent to display the event
                            eventIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalGeofenceExperience.class, experience));

                            PendingIntent ePendingIntent = PendingIntent.getActivity(GeofenceExitNotificationService.this, experience.getIdCampaign(), eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // Notify the user
                            NotificationHelper.showExperienceNotification(
                                    GeofenceExitNotificationService.this, experience.getIdCampaign(),
                                    experience.getFestivalName(), experience.getNotificationText(), ePendingIntent
                            );

                            // Mark as displayed and save to back-end
                            experience.setDisplayed();

                            // Update cache
                            DordanexApplication.getCacheManager().saveFestivalExperience(experience);

                            markCampaignDisplayed(experience);
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse response) {}
                }
        );
    }

    /**
     * Failures only go to ErrorReporter.logException. Nothing here retries, and the displayed state stays set locally.
     */
    protected void markCampaignDisplayed(Campaign campaign) {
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
     * Used by the early return in onHandleWork for geofences that are not registered.
     */
    protected void releaseWakefulIntent(Intent intent) {
        // Release wake lock
        GeofenceExitBroadcastReceiver.completeWakefulIntent(intent);
    }
}
