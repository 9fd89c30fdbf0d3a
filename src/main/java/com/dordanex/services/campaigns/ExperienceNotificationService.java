/*
 * Shows a one-time notification for a geofence experience that arrives as JSON in the alarm
 * intent. The event extra takes precedence; the festival extra is used only when no event
 * experience was parsed. An experience is offered only when it is active and the cache holds
 * nothing for its campaign id. If the server then reports the campaign as displayable, the
 * notification is shown, and the experience is flagged, cached and reported with updateCampaign.
 * onHandleWork returns as soon as the displayable request is sent, and the remaining steps run in
 * its callback.
 */
package com.dordanex.services.campaigns;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.reporting.errors.ErrorReporter;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.parceler.Parcels;

import retrofit.client.Response;

public class ExperienceNotificationService extends JobIntentService {
    @Override
    protected void onHandleWork(final Intent intent) {
        // Each parse yields null for an absent or malformed extra, so an intent carrying neither
        // extra does nothing.
        EventGeofenceExperience eventExperience = parseEventExperience(intent);
        FestivalGeofenceExperience festivalExperience = parseFestivalExperience(intent);

        if (eventExperience != null) {
            // A cached copy for this campaign id blocks the notification. Whether the experience
            // is active is decided by the experience object itself, not by the server.
            if (
                DordanexApplication.getCacheManager().getEventExperience(eventExperience.getIdCampaign()) == null
                && eventExperience.isExperienceActive()
            ) {
                notifyEventExperience(eventExperience);
            }
        } else if (festivalExperience != null) {
            if (
                DordanexApplication.getCacheManager().getFestivalExperience(festivalExperience.getIdCampaign()) == null
                && festivalExperience.isExperienceActive()
            ) {
                notifyFestivalExperience(festivalExperience);
            }
        }
    }


    /**
     * @param intent
     * @return EventGeofenceExperience
     */
    protected EventGeofenceExperience parseEventExperience(Intent intent) {
        // A default Gson instance is built again on each call.
        Gson gson = new GsonBuilder().create();
        EventGeofenceExperience experience = null;

        try {
            // A missing extra gives a null string, for which Gson returns null. Malformed JSON is
            // passed to ErrorReporter.logException and also yields null. The caller treats both cases as no experience.
            experience = gson.fromJson(intent.getStringExtra("event_experience"), EventGeofenceExperience.class);
        }
        catch (JsonSyntaxException err) {
            ErrorReporter.logException(err);
        }

        return experience;
    }


    /**
     * @param intent
     * @return FestivalGeofenceExperience
     */
    protected FestivalGeofenceExperience parseFestivalExperience(Intent intent) {
        Gson gson = new GsonBuilder().create();
        FestivalGeofenceExperience experience = null;

        try {
            // Same handling as the event parse, applied to the festival_experience extra.
            experience = gson.fromJson(intent.getStringExtra("festival_experience"), FestivalGeofenceExperience.class);
        } catch (JsonSyntaxException err) {
            ErrorReporter.logException(err);
        }

        return experience;
    }


    protected void notifyEventExperience(final EventGeofenceExperience experience) {
        DordanexApplication
            .getAppComponent()
            .getPublicService()
            .isCampaignDisplayable(
                AppConstants.APP_ID, experience.getIdCampaign(), new ApiCallback<DisplayableResult>() {
                    @Override
                    public void success(DisplayableResult displayableResult, Response response) {
                        handleDisplayable(displayableResult, response);
                    }

                    public void handleDisplayable(
                        DisplayableResult displayableResult,
                        Response response
                    ) {
                        // A false result shows nothing and caches nothing, so a later alarm can
                        // offer the same experience again.
                        if (displayableResult.isDisplayable()) {
                            Intent intent = new Intent(ExperienceNotificationService.this, LandingActivity.class);
                            intent.putExtra(
                                "show-event-experience",
                                Parcels.wrap(EventGeofenceExperience.class, experience)
                            );

                            // The campaign id as request code keeps one PendingIntent per
                            // campaign, and FLAG_UPDATE_CURRENT refreshes its extras.
                            PendingIntent pending = PendingIntent.getActivity(
                                ExperienceNotificationService.this,
                                experience.getIdCampaign(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            );

                            NotificationHelper.showExperienceNotification(
                                ExperienceNotificationService.this,
                                experience.getIdCampaign(),
                                experience.getEventName(),
                                experience.getNotificationText(),
                                pending
                            );

                            // The flag is set before saving, so the cached copy is marked
                            // displayed. That cached entry is what makes the lookup in
                            // onHandleWork non-null on later runs.
                            experience.setDisplayed();
                            DordanexApplication.getCacheManager().saveEventExperience(experience);

                            markExperienceDisplayed(experience);
                        }
                    }

                    // Errors are dropped: no notification is shown, no cache entry is saved and
                    // nothing is logged, so a later alarm can retry.
                    @Override
                    public void handleError(ErrorResponse err) {}
                }
            );
    }


    protected void notifyFestivalExperience(final FestivalGeofenceExperience experience) {
        DordanexApplication
            .getAppComponent()
            .getPublicService()
            .isCampaignDisplayable(
                AppConstants.APP_ID,
                experience.getIdCampaign(),
                new ApiCallback<DisplayableResult>() {
                    @Override
                    public void success(DisplayableResult displayableResult, Response response) {
                        handleDisplayable(displayableResult, response);
                    }

                    public void handleDisplayable(
                        DisplayableResult displayableResult,
                        Response response
                    ) {
                        // Same sequence as the event path, using the festival name and the
                        // festival extra key.
                        if (displayableResult.isDisplayable()) {
                            Intent intent = new Intent(
                                ExperienceNotificationService.this,
                                LandingActivity.class
                            );

                            intent.putExtra(
                                "show-festival-experience",
                                Parcels.wrap(FestivalGeofenceExperience.class, experience)
                            );

                            PendingIntent pending = PendingIntent.getActivity(
                                ExperienceNotificationService.this,
                                experience.getIdCampaign(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            );

                            NotificationHelper.showExperienceNotification(
                                ExperienceNotificationService.this,
                                experience.getIdCampaign(),
                                experience.getFestivalName(),
                                experience.getNotificationText(),
                                pending
                            );

                            experience.setDisplayed();
                            // Saving only after a display is what makes getFestivalExperience
                            // return an entry on the next run.
                            DordanexApplication.getCacheManager().saveFestivalExperience(experience);

                            markExperienceDisplayed(experience);
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse err) {}
                }
            );
    }


    /**
     * Fire and forget: success is ignored, and a failure is passed to ErrorReporter.logException as a new Exception.
     * The cache entry is kept either way.
     */
    protected void markExperienceDisplayed(Campaign campaign) {
        // The analytics event is sent before the server report, so the display is counted even if
        // the PUT fails.
        EventTracker.trackCampaignDisplayed(campaign.getIdCampaign());

        DordanexApplication
            .getAppComponent()
            .getPublicService()
            .updateCampaign(
                campaign.getIdCampaign(),
                new EventRequest("display"),
                new ApiCallback() {
                    @Override
                    public void success(Object response, Response response2) {}

                    @Override
                    public void handleError(ErrorResponse err) {
                        ErrorReporter.logException(
                            new Exception("Unable to notify experience displayed")
                        );
                    }
                }
            );
    }
}
