/*
 * Turns geofence transitions into venue and festival visit handling. onHandleWork reads either a
 * platform GeofencingEvent or a hand-built intent marked custom_trigger, then sends dwell or enter
 * to handleEnterGeofences and exit to handleExitGeofences. Entry marks the geofence id as
 * registered in the venue manager and asks the attendance GeofenceManager for the geofence's
 * status. On an active status it stores beacons and their campaigns, then shows or queues
 * experiences. Exit proceeds only for registered ids and schedules an exit that a later non-forced
 * entry cancels. Each branch ends in finishWakefulIntent.
 */
package com.dordanex.services.geofencing;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.attendance.GeofenceManager;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.ExperienceRow;
import com.dordanex.model.geofence.ExperienceDisplayLog;
import com.dordanex.model.geofence.ExperienceVisitLog;
import com.dordanex.model.geofence.GeofenceExitScheduler;
import com.dordanex.model.geofence2.GeofenceExperienceStore;
import com.dordanex.model.geofence2.GuestListReader;
import com.dordanex.model.geofence2.GuestListWriter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.DisplayableResult;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Post-process intent service for geofence transitions
 */
public class GeofenceTransitionsIntentService extends JobIntentService
{
    @Override
    protected void onHandleWork(Intent intent)
    {
        // Intents tagged with custom_trigger carry their own geofence data in extras, so they are
        // routed before any GeofencingEvent parsing.
        if (intent.hasExtra("custom_trigger")) {
            handleCustomTrigger(intent);
            return;
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // A failed event is logged with its platform error code, and the intent is released
        // without touching any geofence state.
        if (geofencingEvent.hasError()) {
            ErrorReporter.logException(new Exception("Geofencing event with errors: " + geofencingEvent.getErrorCode()));
            finishWakefulIntent(intent);
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // An ENTER transition only releases the intent. Entry work (cancelling exits, registering,
        // loading campaigns) happens on DWELL, which passes forceEnter false, so ids already
        // registered are skipped.
        if (Geofence.GEOFENCE_TRANSITION_ENTER == geofenceTransition) {
            for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            }
            finishWakefulIntent(intent);
        } else if (Geofence.GEOFENCE_TRANSITION_DWELL == geofenceTransition) {
            for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            }
            handleEnterGeofences(geofencingEvent.getTriggeringGeofences(), intent, false);
        } else if (Geofence.GEOFENCE_TRANSITION_EXIT == geofenceTransition) {
            for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            }
            // Every triggering geofence is passed on; handleExitGeofences itself keeps only the
            // registered ones.
            handleExitGeofences(geofencingEvent.getTriggeringGeofences(), intent);
        } else {
            // Any other transition code is logged and the intent is released.
            ErrorReporter.logException(new Exception("Invalid geofence transition code: " + geofenceTransition));
            finishWakefulIntent(intent);
        }
    }

    /**
     * Rebuilds a single Geofence from the intent extras through the venue manager and routes it
     * like a platform event. Unlike onHandleWork, ENTER here gets the same entry handling as
     * DWELL, and the retry extra becomes forceEnter. An empty request id ends the work at once.
     */
    protected void handleCustomTrigger(Intent intent)
    {
        int geofenceTransition = intent.getIntExtra("dordanex_geofence_transition", -1);
        String geofenceId = intent.getStringExtra("dordanex_geofence_request_id");
        if (geofenceId.isEmpty()) {
            finishWakefulIntent(intent);
            return;
        }

        double latitude = intent.getDoubleExtra("dordanex_geofence_latitude", 1.0);
        double longitude = intent.getDoubleExtra("dordanex_geofence_longitude", 1.0);
        float radius = intent.getFloatExtra("dordanex_geofence_radius", 1.0f);

        Geofence geofence = DordanexApplication.getVenueManager().buildGeofence(geofenceId, latitude, longitude, radius);
        if (Geofence.GEOFENCE_TRANSITION_EXIT == geofenceTransition) {
            // Each branch wraps the one geofence in a list so the shared list handlers can be
            // reused.
            ArrayList<Geofence> geofences = new ArrayList<Geofence>();
            geofences.add(geofence);
            handleExitGeofences(geofences, intent);
        } else if (Geofence.GEOFENCE_TRANSITION_DWELL == geofenceTransition) {
            ArrayList<Geofence> geofences = new ArrayList<Geofence>();
            geofences.add(geofence);
            // With the retry extra true, forceEnter skips exit cancellation and re-runs entry even
            // for an id already marked registered. When the extra is absent it defaults to false.
            handleEnterGeofences(geofences, intent, intent.getBooleanExtra("dordanex_geofence_enter_retry", false));
        } else if (Geofence.GEOFENCE_TRANSITION_ENTER == geofenceTransition) {
            ArrayList<Geofence> geofences = new ArrayList<Geofence>();
            geofences.add(geofence);
            handleEnterGeofences(geofences, intent, intent.getBooleanExtra("dordanex_geofence_enter_retry", false));
        } else {
            ErrorReporter.logException(new Exception("Invalid geofence transition code: " + geofenceTransition));
            finishWakefulIntent(intent);
        }
    }

    /**
     * Runs entry for each geofence and releases the intent once, after the loop, not from the
     * status listeners that handleEnterGeofence starts. When forceEnter is false, pending exits
     * are cancelled first and registered ids are skipped. A repeat dwell on the same geofence
     * therefore only cancels its exit. Example: with "a" registered and "b" not, only "b" is
     * entered; with forceEnter true, both are.
     */
    protected void handleEnterGeofences(List<Geofence> geofences, final Intent intent, boolean forceEnter)
    {
        if (!forceEnter) {
            recordGeofenceVisits(geofences);
        }

        for (Geofence geofence : geofences) {
            if (DordanexApplication.getVenueManager().isRegistered(geofence.getRequestId()) && !forceEnter) {
                continue;
            }
            NotificationHelper.showDebugNotification(this, "Enter geofence: " + geofence.getRequestId());
            handleEnterGeofence(geofence, intent);
        }
        finishWakefulIntent(intent);
    }

    /**
     * Marks the id registered before the status check, so any later non-forced entry for the same
     * id is skipped by handleEnterGeofences. Venue and festival geofences each get their own
     * listener from the attendance GeofenceManager. A geofence of neither kind is registered but
     * gets no further handling.
     */
    protected void handleEnterGeofence(final Geofence geofence, Intent intent)
    {
        final com.dordanex.listeners.GeofenceManager geofenceManager = DordanexApplication.getVenueManager();
        geofenceManager.markRegistered(geofence.getRequestId());
        final GeofenceManager attendanceManager = new GeofenceManager(this);
        if (geofenceManager.isVenueGeofence(geofence)) {
            attendanceManager.checkVenueGeofenceStatus(geofenceManager.getGeofenceId(geofence), new GeofenceManager.VenueGeofenceStatusListener() {
                @Override
                public void onVenueGeofenceActive(ArrayList<EventGeofenceExperience> campaigns, int eventId, ArrayList<Beacon> beacons)
                {
                    // Active venue: campaigns attached to beacons are stored before saveBeacons.
                    // Experiences are then shown or queued, the visit is logged, and the enter
                    // event is tracked with the running event id.
                    int geofenceId = geofenceManager.getGeofenceId(geofence);
                    int venueId = geofenceManager.getVenueId(geofence);

                    attachEventCampaigns(geofenceId, beacons);
                    saveBeacons(beacons);
                    scheduleEventExperiences(campaigns, geofenceId);
                    logEventVisit(geofenceId, venueId, eventId);

                    EventTracker.logEnterVenueGeofence(geofenceId, venueId, eventId);
                }

                // For each pending guest-list row at this venue, confirms attendance for its
                // event, tracks it, and marks that event's guests confirmed through
                // GuestListWriter.
                protected void confirmPendingGuestLists(int venueId)
                {
                    GuestListReader reader = new GuestListReader();
                    ArrayList<ExperienceRow> experiences = reader.findPendingByVenue(venueId);
                    for (ExperienceRow experience : experiences) {
                        new FollowAttendActions().confirmGuestListAttendance(experience.getEventId());
                        EventTracker.trackCancelGuestList(
                                experience.getVenueId(),
                                experience.getVenueName(),
                                experience.getEventId(),
                                experience.getEventName(),
                                experience.getEventDate(),
                                experience.getGenres(),
                                experience.getSource()
                        );
                        new GuestListWriter().confirmGuests(experience.getEventId());
                    }
                }

                @Override
                public void onVenueGeofenceInactive(ArrayList<Beacon> beacons) {
                    // An inactive venue still counts as a visit, with event id -1 passed in place
                    // of an event.
                    logEventVisit(geofenceManager.getGeofenceId(geofence), geofenceManager.getVenueId(geofence), -1);
                }

                // Shared by the active and inactive branches. It tracks the entry, confirms
                // pending guest lists for the venue and records the visit against the geofence's
                // request id.
                public void logEventVisit(int geofenceId, int venueId, int eventId) {
                    EventTracker.trackEnterVenueGeofence(geofenceId, venueId, eventId);
                    confirmPendingGuestLists(venueId);
                    new ExperienceVisitLog().recordEventVisit(geofenceId, geofence.getRequestId());
                }

                @Override
                public void onVenueGeofenceStatusFailed() {
                    // When the status request fails, only an enter entry is written to the display
                    // log. No visit is recorded, no guest list is confirmed and no campaigns are
                    // loaded.
                    new ExperienceDisplayLog().logEventEnter(geofenceManager.getGeofenceId(geofence), geofence.getRequestId());
                }
            });
        } else if (geofenceManager.isFestivalGeofence(geofence)) {
            attendanceManager.checkFestivalGeofenceStatus(geofenceManager.getGeofenceId(geofence), new GeofenceManager.FestivalGeofenceStatusListener() {
                @Override
                public void onFestivalGeofenceActive(ArrayList<FestivalGeofenceExperience> campaigns, ArrayList<Beacon> beacons)
                {
                    // The festival flow mirrors the venue one, without an event id or guest-list
                    // confirmation.
                    int geofenceId = geofenceManager.getGeofenceId(geofence);

                    attachFestivalCampaigns(geofenceId, beacons);
                    saveBeacons(beacons);
                    scheduleFestivalExperiences(campaigns, geofenceId);
                    logFestivalVisit(geofenceId);
                }

                @Override
                public void onFestivalGeofenceInactive(ArrayList<Beacon> beacons) {
                    logFestivalVisit(geofenceManager.getGeofenceId(geofence));
                }

                public void logFestivalVisit(int geofenceId) {
                    EventTracker.trackEnterFestivalGeofence(geofenceId, geofenceManager.getFestivalId(geofence));
                    new ExperienceVisitLog().recordFestivalVisit(geofenceId, geofence.getRequestId());
                }

                @Override
                public void onFestivalGeofenceStatusFailed() {
                    // As with venues, a failed festival status only writes to the display log.
                    new ExperienceDisplayLog().logFestivalEnter(geofenceManager.getGeofenceId(geofence), geofence.getRequestId());
                }
            });
        }
    }

    /**
     * Replaces the stored beacons only when the new list is non-empty. An empty list leaves the
     * previously stored beacons in place and adds nothing. Each returned beacon is then added to
     * the promoter manager.
     */
    protected void saveBeacons(ArrayList<Beacon> beacons)
    {
        if (!beacons.isEmpty()) {
            //clear stored beacons when a new list has been returned
            DordanexApplication.getInstance().appUtils.clearBeacons();
        }
        for (Beacon beacon : beacons) {
            DordanexApplication.getPromoterManager().addBeacon(beacon);
        }
    }

    /**
     * Stores every campaign of every beacon under the geofence id and the beacon identifier. Each
     * beacon must be a BeaconEvent, or the cast throws ClassCastException; attachFestivalCampaigns
     * has the same rule for BeaconFestival.
     */
    protected void attachEventCampaigns(int geofenceId, ArrayList<Beacon> beacons)
    {
        for (Beacon beacon : beacons) {
            BeaconEvent castBeacon = ((BeaconEvent) beacon);
            for (EventGeofenceExperience campaign : castBeacon.getCampaigns()) {
                new GeofenceExperienceStore().saveEventExperience(geofenceId, beacon.getIdentifier(), campaign);
            }
        }
    }

    protected void attachFestivalCampaigns(int geofenceId, ArrayList<Beacon> beacons)
    {
        for (Beacon beacon : beacons) {
            BeaconFestival castBeacon = ((BeaconFestival) beacon);
            for (FestivalGeofenceExperience campaign : castBeacon.getCampaigns()) {
                new GeofenceExperienceStore().saveFestivalExperience(geofenceId, beacon.getIdentifier(), campaign);
            }
        }
    }

    /**
     * Exit work runs only for ids that were marked registered on entry; others are skipped. The
     * intent is released once, after the loop.
     */
    protected void handleExitGeofences(List<Geofence> geofences, final Intent intent)
    {
        for (Geofence geofence : geofences) {
            if (!DordanexApplication.getVenueManager().isRegistered(geofence.getRequestId())) {
                continue;
            }
            handleExitGeofence(geofence, intent);
        }
        finishWakefulIntent(intent);
    }

    /**
     * Whatever the status result, an exit is scheduled and then logged to the display log. Only an
     * active status passes the real campaigns, event id and beacons with saveExperiences true.
     * Inactive and failed statuses pass empty lists, event id -1 and false.
     */
    protected void handleExitGeofence(final Geofence geofence, Intent intent)
    {
        final com.dordanex.listeners.GeofenceManager geofenceManager = DordanexApplication.getVenueManager();
        final ExperienceDisplayLog displayLog = new ExperienceDisplayLog();
        final GeofenceExitScheduler exitScheduler = new GeofenceExitScheduler();
        GeofenceManager attendanceManager = new GeofenceManager(this);
        if (geofenceManager.isVenueGeofence(geofence)) {
            attendanceManager.checkVenueGeofenceStatus(geofenceManager.getGeofenceId(geofence), new GeofenceManager.VenueGeofenceStatusListener() {
                @Override
                public void onVenueGeofenceActive(ArrayList<EventGeofenceExperience> campaigns, int eventId, ArrayList<Beacon> beacons) {
                    scheduleVenueExit(campaigns, eventId, beacons, true);
                }

                @Override
                public void onVenueGeofenceInactive(ArrayList<Beacon> beacons) {
                    scheduleVenueExit(new ArrayList<EventGeofenceExperience>(), -1, new ArrayList<Beacon>(), false);
                }

                @Override
                public void onVenueGeofenceStatusFailed() {
                    scheduleVenueExit(new ArrayList<EventGeofenceExperience>(), -1, new ArrayList<Beacon>(), false);
                }

                protected void scheduleVenueExit(ArrayList<EventGeofenceExperience> campaigns, int eventId, ArrayList<Beacon> beacons, boolean saveExperiences)
                {
                    exitScheduler.scheduleEventExit(geofence.getRequestId(),
                            geofenceManager.getGeofenceId(geofence),
                            geofenceManager.getVenueId(geofence),
                            eventId,
                            campaigns,
                            beacons,
                            saveExperiences);
                    displayLog.logEventExit(geofenceManager.getGeofenceId(geofence), geofence.getRequestId());
                }
            });
        } else if (geofenceManager.isFestivalGeofence(geofence)) {
            // The festival exit follows the same rule, with the festival id taking the place of
            // the venue and event ids.
            attendanceManager.checkFestivalGeofenceStatus(geofenceManager.getGeofenceId(geofence), new GeofenceManager.FestivalGeofenceStatusListener() {
                @Override
                public void onFestivalGeofenceActive(ArrayList<FestivalGeofenceExperience> campaigns, ArrayList<Beacon> beacons) {
                    recordFestivalVisit(campaigns, beacons, true);
                }

                @Override
                public void onFestivalGeofenceInactive(ArrayList<Beacon> beacons) {
                    recordFestivalVisit(new ArrayList<FestivalGeofenceExperience>(), new ArrayList<Beacon>(), false);
                }

                @Override
                public void onFestivalGeofenceStatusFailed() {
                    recordFestivalVisit(new ArrayList<FestivalGeofenceExperience>(), new ArrayList<Beacon>(), false);
                }

                protected void recordFestivalVisit(ArrayList<FestivalGeofenceExperience> campaigns, ArrayList<Beacon> beacons, boolean saveExperiences) {
                    exitScheduler.scheduleFestivalExit(geofence.getRequestId(),
                            geofenceManager.getGeofenceId(geofence),
                            geofenceManager.getFestivalId(geofence),
                            campaigns,
                            beacons,
                            saveExperiences);
                    displayLog.logFestivalExit(geofenceManager.getGeofenceId(geofence), geofence.getRequestId());
                }
            });
        }
    }

    /**
     * Drops any exit scheduled by handleExitGeofence for each venue or festival geofence being
     * entered. Geofences of neither kind are ignored. Only non-forced entries call this.
     */
    protected void recordGeofenceVisits(List<Geofence> geofences)
    {
        com.dordanex.listeners.GeofenceManager geofenceManager = DordanexApplication.getVenueManager();
        GeofenceExitScheduler exitScheduler = new GeofenceExitScheduler();
        for (Geofence geofence : geofences) {
            if (geofenceManager.isVenueGeofence(geofence)) {
                exitScheduler.cancelEventExit(
                        geofence.getRequestId(),
                        geofenceManager.getGeofenceId(geofence),
                        geofenceManager.getVenueId(geofence)
                );
            } else if (geofenceManager.isFestivalGeofence(geofence)) {
                exitScheduler.cancelFestivalExit(
                        geofence.getRequestId(),
                        geofenceManager.getGeofenceId(geofence),
                        geofenceManager.getFestivalId(geofence)
                );
            }
        }
    }

    /**
     * Decides per campaign. A campaign already in the cache is skipped, since showEventExperience
     * caches it once shown. An active campaign that triggers on enter or at place is shown now. An
     * inactive one that triggers at place is queued on the map manager under the geofence id. An
     * inactive enter-only campaign is dropped. Example: inactive, at-place true, on-enter false →
     * queued.
     */
    protected void scheduleEventExperiences(ArrayList<EventGeofenceExperience> campaigns, int geofenceId)
    {
        for (EventGeofenceExperience campaign : campaigns) {
            if (DordanexApplication.getCacheManager().getEventExperience(campaign.getIdCampaign()) != null) {
                continue;
            }
            if (campaign.isExperienceActive()) {
                if (campaign.doesTriggerOnEnter() || campaign.doesTriggerAtPlace()) {
                    showEventExperience(campaign);
                }
            } else if (campaign.doesTriggerAtPlace()) {
                //queue for later display
                DordanexApplication.getMapManager().scheduleGeofenceExperience(geofenceId, campaign);
            }
        }
    }

    /**
     * Uses the same selection as scheduleEventExperiences, against the festival cache and the
     * festival queue.
     */
    protected void scheduleFestivalExperiences(ArrayList<FestivalGeofenceExperience> campaigns, int geofenceId)
    {
        for (FestivalGeofenceExperience campaign : campaigns) {
            if (DordanexApplication.getCacheManager().getFestivalExperience(campaign.getIdCampaign()) != null) {
                continue;
            }
            if (campaign.isExperienceActive()) {
                if (campaign.doesTriggerOnEnter() || campaign.doesTriggerAtPlace()) {
                    showFestivalExperience(campaign);
                }
            } else if (campaign.doesTriggerAtPlace()) {
                //queue for later display
                DordanexApplication.getMapManager().scheduleFestivalGeofenceExperience(geofenceId, campaign);
            }
        }
    }

    /**
     * Shows the notification only if the server reports the campaign displayable. A failed check
     * still shows it and logs the error. A displayable-false reply shows nothing and leaves the
     * campaign uncached, so a later entry can try again.
     */
    protected void showEventExperience(final EventGeofenceExperience campaign)
    {
        //ask the server whether the experience may be displayed
        DordanexApplication.getAppComponent().getPublicService().isCampaignDisplayable(AppConstants.APP_ID, campaign.getIdCampaign(), new ApiCallback() {
            @Override
            public void success(Object result, Response response) {
                onDisplayableChecked((DisplayableResult)result, response);
            }

            public void onDisplayableChecked(DisplayableResult result, Response response) {
                if (result.isDisplayable()) {
                    showNotification();
                }
            }

            @Override
            public void handleError(ErrorResponse error) {
                showNotification();
                ErrorReporter.logException(new Exception("Error checking experience displayable, displaying anyway."));
            }

            protected void showNotification()
            {
                Intent notificationIntent = new Intent(GeofenceTransitionsIntentService.this, LandingActivity.class);
                notificationIntent.putExtra("show-event-experience", Parcels.wrap(EventGeofenceExperience.class, campaign));
                // The campaign id is the request code, so each campaign gets its own
                // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when the same
                // campaign is shown again.
                PendingIntent contentIntent = PendingIntent.getActivity(GeofenceTransitionsIntentService.this, campaign.getIdCampaign(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationHelper.showExperienceNotification(GeofenceTransitionsIntentService.this,
                        campaign.getIdCampaign(),
                        campaign.getEventName(),
                        campaign.getNotificationText(),
                        contentIntent);

                // Marking the campaign displayed and caching it makes scheduleEventExperiences
                // skip it on later entries.
                campaign.setDisplayed();
                DordanexApplication.getCacheManager().saveEventExperience(campaign);
                markCampaignDisplayed(campaign);
            }
        });
    }

    /**
     * Same flow as showEventExperience, with the festival name as title and the festival extra
     * key.
     */
    protected void showFestivalExperience(final FestivalGeofenceExperience campaign)
    {
        DordanexApplication.getAppComponent().getPublicService().isCampaignDisplayable(AppConstants.APP_ID, campaign.getIdCampaign(), new ApiCallback() {
            @Override
            public void success(Object result, Response response) {
                onDisplayableChecked((DisplayableResult)result, response);
            }

            public void onDisplayableChecked(DisplayableResult result, Response response) {
                if (result.isDisplayable()) {
                    showNotification();
                }
            }

            @Override
            public void handleError(ErrorResponse error) {
                showNotification();
                ErrorReporter.logException(new Exception("Error checking experience displayable, displaying anyway."));
            }

            protected void showNotification()
            {
                Intent notificationIntent = new Intent(GeofenceTransitionsIntentService.this, LandingActivity.class);
                notificationIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalGeofenceExperience.class, campaign));
                PendingIntent contentIntent = PendingIntent.getActivity(GeofenceTransitionsIntentService.this, campaign.getIdCampaign(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationHelper.showExperienceNotification(GeofenceTransitionsIntentService.this,
                        campaign.getIdCampaign(),
                        campaign.getFestivalName(),
                        campaign.getNotificationText(),
                        contentIntent);

                campaign.setDisplayed();
                DordanexApplication.getCacheManager().saveFestivalExperience(campaign);
                markCampaignDisplayed(campaign);
            }
        });
    }

    /**
     * Tracks the display locally and reports a display event for the campaign to the server.
     * Success needs no action and a failure is only logged, so the cached displayed mark stays
     * either way.
     */
    protected void markCampaignDisplayed(Campaign campaign)
    {
        EventTracker.trackCampaignDisplayed(campaign.getIdCampaign());
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                campaign.getIdCampaign(),
                new EventRequest("display"),
                new ApiCallback() {
                    @Override
                    public void success(Object result, Response response) {}

                    @Override
                    public void handleError(ErrorResponse error)
                    {
                        ErrorReporter.logException(new Exception("Unable to notify experience displayed"));
                    }
                }
        );
    }

    /**
     * Passes the intent to completeWakefulIntent so that any wake lock held for this work is
     * released.
     */
    protected void finishWakefulIntent(Intent intent)
    {
        GeofenceExitBroadcastReceiver.completeWakefulIntent(intent);
    }
}
