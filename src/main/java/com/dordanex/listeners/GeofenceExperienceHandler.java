/*
 * Decides, for each experience tied to a beacon, whether to notify now, schedule it for later or
 * skip it, and shows the notification after asking the server whether the campaign may be
 * displayed. Experiences already in the cache manager are skipped. Active ones that trigger on
 * enter or at place are shown, and inactive at-place ones are passed to the map manager keyed by
 * beacon id. Showing is asynchronous: the displayability callback posts a notification whose tap
 * opens LandingActivity with the parcelled experience, then caches the experience and reports the
 * display. The event and festival paths match, differing only in model type, cache methods and the
 * intent extra key.
 */
package com.dordanex.listeners;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.DisplayableResult;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;

import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class GeofenceExperienceHandler {

    /**
     * Captured by the asynchronous callbacks, which build intents and notifications with it after
     * the server replies.
     */
    protected Context context;

    public GeofenceExperienceHandler(Context context) {
        this.context = context;
    }

    /**
     * Worked cases: already cached means skipped; active and triggering on enter or at place means
     * shown; active with neither trigger means ignored; inactive and at place means scheduled
     * under beaconId; inactive and not at place means ignored.
     */
    public void handleEventExperiences(String beaconId, ArrayList<EventGeofenceExperience> experiences) {
        for (EventGeofenceExperience eventGeofenceExperience : experiences) {
            // The cache entry serves as the already-shown marker: displayExperience saves the
            // experience there, so a later entry into the same beacon skips it.
            if (DordanexApplication.getCacheManager().getEventExperience(eventGeofenceExperience.getIdCampaign()) != null) {
                continue; // don't display already displayed experiences
            }

            if (eventGeofenceExperience.isExperienceActive()) {
                if (eventGeofenceExperience.doesTriggerOnEnter() ||
                    eventGeofenceExperience.doesTriggerAtPlace()
                ) {
                    showEventExperience(eventGeofenceExperience);
                }
            } else {
                if (eventGeofenceExperience.doesTriggerAtPlace()) {
                    // Scheduled under the beacon id so that BeaconMonitor.didExitRegion can cancel
                    // it through cancelBeaconExperiences.
                    DordanexApplication.getMapManager().scheduleBeaconExperience(beaconId, eventGeofenceExperience);
                }
            }
        }
    }

    /**
     * Same decision table as handleEventExperiences, using the festival cache lookup and festival
     * scheduling.
     */
    public void handleFestivalExperiences(String beaconId, ArrayList<FestivalGeofenceExperience> experiences) {
        for (FestivalGeofenceExperience festivalGeofenceExperience : experiences) {
            if (DordanexApplication.getCacheManager().getFestivalExperience(festivalGeofenceExperience.getIdCampaign()) != null) {
                continue; // don't display already displayed experiences
            }

            if (festivalGeofenceExperience.isExperienceActive()) {
                if (festivalGeofenceExperience.doesTriggerOnEnter() ||
                    festivalGeofenceExperience.doesTriggerAtPlace()
                ) {
                    showFestivalExperience(festivalGeofenceExperience);
                }
            } else {
                if (festivalGeofenceExperience.doesTriggerAtPlace()) {
                    // On exit from the same beacon, cancelFestivalBeaconExperiences cancels what
                    // is scheduled here.
                    DordanexApplication.getMapManager().scheduleFestivalBeaconExperience(beaconId, festivalGeofenceExperience);
                }
            }
        }
    }

    /**
     * Asks the public service whether this campaign may be displayed for the app id. The
     * notification is posted from the callback, so nothing appears until the reply or the error
     * arrives.
     */
    protected void showEventExperience(final EventGeofenceExperience experience) {
        DordanexApplication.getAppComponent().getPublicService().isCampaignDisplayable(AppConstants.APP_ID, experience.getIdCampaign(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                DisplayableResult result = (DisplayableResult) o;
                handleDisplayable(result, response);
            }

            public void handleDisplayable(DisplayableResult result, Response response) {
                // A false result posts nothing and leaves the experience uncached, so it is
                // checked again on a later entry.
                if (result.isDisplayable()) {
                    displayExperience();
                }
            }

            @Override
            public void handleError(ErrorResponse error) {
                // A failed check counts as permission to display, so a network error never hides
                // an experience.
                displayExperience(); // display regardless of error
                ErrorReporter.logException(new Exception("Error checking experience displayable, displaying anyway."));
            }

            protected void displayExperience() {
                String experienceTitle = experience.getEventName();
                String experienceMessage = experience.getNotificationText();
                Intent displayIntent;
                displayIntent = new Intent(context, LandingActivity.class);
                displayIntent.putExtra("show-event-experience", Parcels.wrap(EventGeofenceExperience.class, experience));
                // Using the campaign id as request code with FLAG_UPDATE_CURRENT keeps one pending
                // intent per campaign, and its extras are replaced by the newest experience.
                PendingIntent operation = PendingIntent.getActivity(context, experience.getIdCampaign(), displayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showExperienceNotification(context, experience.getIdCampaign(), experienceTitle, experienceMessage, operation);
                // Marking and caching happen only after the notification is posted. The cached
                // copy is what the handle methods check to skip repeats.
                experience.setDisplayed();
                DordanexApplication.getCacheManager().saveEventExperience(experience);
                notifyDisplayed(experience);
            }
        });
    }

    /**
     * Festival counterpart of showEventExperience. The landing screen receives the experience
     * under the show-festival-experience extra instead.
     */
    protected void showFestivalExperience(final FestivalGeofenceExperience experience) {
        DordanexApplication.getAppComponent().getPublicService().isCampaignDisplayable(AppConstants.APP_ID, experience.getIdCampaign(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                DisplayableResult result = (DisplayableResult) o;
                handleDisplayable(result, response);
            }

            public void handleDisplayable(DisplayableResult result, Response response) {
                if (result.isDisplayable()) {
                    displayExperience();
                }
            }

            @Override
            public void handleError(ErrorResponse error) {
                displayExperience(); // display regardless of error
                ErrorReporter.logException(new Exception("Error checking experience displayable, displaying anyway."));
            }

            protected void displayExperience() {
                String experienceTitle =  experience.getFestivalName();
                String experienceMessage = experience.getNotificationText();
                Intent displayIntent;

                displayIntent = new Intent(context, LandingActivity.class);
                displayIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalGeofenceExperience.class, experience));
                PendingIntent operation = PendingIntent.getActivity(context, experience.getIdCampaign(), displayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showExperienceNotification(context, experience.getIdCampaign(), experienceTitle, experienceMessage, operation);
                experience.setDisplayed();
                DordanexApplication.getCacheManager().saveFestivalExperience(experience);
                notifyDisplayed(experience);
            }
        });
    }

    /**
     * Tracks the display locally and sends a display event for the campaign to the server. A
     * failure is only logged, and success needs no action.
     */
    protected void notifyDisplayed(Campaign campaign) {
        EventTracker.trackCampaignDisplayed(campaign.getIdCampaign());

        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                campaign.getIdCampaign(),
                new EventRequest("display"),
                new ApiCallback() {
                    @Override
                    public void handleError(ErrorResponse error) {
                        ErrorReporter.logException(new Exception("Unable to notify experience displayed"));
                    }

                    @Override
                    public void success(Object o, Response response) { }
                }
        );
    }

}
