/*
 * Wraps the app's private REST service calls for loading and refreshing the user profile and for
 * following or attending venues, artists, festivals, promoters, events, shows and guest lists.
 * Most actions build a request carrying the access token from the auth store, pass an ApiCallback,
 * and forward the outcome to one of the nested callback interfaces, usually skipping that step
 * when the caller passes a null callback. The toggle methods choose a direction from the current
 * user's local follow or attend state, held by DordanexApplication, so that user must be loaded
 * before they run. Festival and promoter toggles change that local state before sending the
 * request, while events and shows change it only in the response handlers. EventTracker calls are
 * made alongside each request, before its response arrives.
 */
package com.dordanex.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.Artist;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.User;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Show;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ArtistRequest;
import com.dordanex.rest.model.AttendEventRequest;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.FestivalRequest;
import com.dordanex.rest.model.LastKnownPositionRequest;
import com.dordanex.rest.model.LoginResponse;
import com.dordanex.rest.model.PromoterRequest;
import com.dordanex.rest.model.RegisterIdRequest;
import com.dordanex.rest.model.ShowRequestBody;
import com.dordanex.rest.model.VenueFollowRequest;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.dordanex.services.user.UserProfileUpdateBroadcastReceiver;

import retrofit.client.Response;

/**
 * Holds no fields; every method reads the app component, auth store and current user from
 * DordanexApplication, so any instance behaves the same as another.
 */
public class FollowAttendActions {
    /**
     * Fetches the profile with the stored access token. On success it starts the register-id and
     * position uploads on their own threads, prepares the user's followings and attendings, hands
     * the user to the callback, and only then broadcasts to GeofenceUpdateBroadcastReceiver. The
     * success path calls the callback without a null check, so a callback must be supplied.
     */
    public void loadUserProfile(final UserProfileCallback callback, final Context context) {
        DordanexApplication.getAppComponent().getPrivateService().getUserProfile(AppConstants.APP_ID,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The cast assumes the service delivers a User object for this call.
                        handleUserProfile((User) o, response);
                    }

                    public void handleUserProfile(User user, Response response) {
                        // Both uploads run on new threads, so they are only started here and may
                        // finish after the callback below.
                        updateRegisterId();
                        updateLastKnownPosition();
                        // Called before onUserProfileLoaded, so the callback receives the user
                        // after this setup has run.
                        user.initializeFollowingsAndAttendings();
                        callback.onUserProfileLoaded(user);
                        context.sendBroadcast(new Intent(context, GeofenceUpdateBroadcastReceiver.class));
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onUserProfileFailed(error);
                        }
                    }
                });
    }

    /**
     * Results of loadUserProfile and refreshSession; onUserProfileLoaded receives either the
     * freshly fetched profile or the app's current user.
     */
    public interface UserProfileCallback {
        void onUserProfileLoaded(User user);
        void onUserProfileFailed(ErrorResponse error);
    }

    /**
     * With a valid access token there is no network call: the profile-update broadcast is sent and
     * the callback gets the current user synchronously, before this method returns. Otherwise the
     * refresh token is exchanged for a new session, and the same broadcast and callback follow
     * only after saveSession. On refresh failure the error is logged and passed on. Neither path
     * checks the callback for null.
     */
    public void refreshSession(final UserProfileCallback callback, final Context context) {
        if (DordanexApplication.getAppComponent().getAuthStore().isAccessTokenValid()) {
            context.sendBroadcast(new Intent(context, UserProfileUpdateBroadcastReceiver.class));
            callback.onUserProfileLoaded(DordanexApplication.getCurrentUser());
            // Returning here keeps the refresh request from being sent when the token is still
            // usable.
            return;
        }

        // Token is no longer valid: refresh it before handing out the user.
        DordanexApplication.getAppComponent().getPublicService().refreshOauthToken(
                AppConstants.APP_ID,
                "YOUR_OAUTH_CLIENT_ID",
                DordanexApplication.getAppComponent().getAuthStore().getRefreshToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleTokenRefresh((LoginResponse) o, response);
                    }

                    public void handleTokenRefresh(LoginResponse loginResponse, Response response) {
                        // Storing the session first means the refreshed tokens are already in the
                        // auth store when the broadcast and the callback run.
                        DordanexApplication.getAppComponent().getAuthStore().saveSession(loginResponse);
                        context.sendBroadcast(new Intent(context,
                                UserProfileUpdateBroadcastReceiver.class));
                        callback.onUserProfileLoaded(DordanexApplication.getCurrentUser());
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        // The code and message go out as a text log, then a separate exception is
                        // logged so the failure also shows up as a reported exception.
                        ErrorReporter.log(error.getCode() + ": " + error.getMessage());
                        ErrorReporter.logException(new Exception("Cannot refresh user session."));
                        callback.onUserProfileFailed(error);
                    }
                });
    }

    /**
     * The request is built on a new thread. The success response is ignored, and an error is only
     * passed to ErrorReporter.logException along with the device id.
     */
    public void updateRegisterId() {
        // The id, session token and country code are read on this new thread, not on the caller's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String deviceId = DordanexApplication.getRegisterId();
                String sessionToken = DordanexApplication.getSessionToken();

                // An empty register id is reported and no request is sent.
                if (deviceId.isEmpty()) {
                    ErrorReporter.logException(new Exception("Error updating register_id. Register_id is empty."));
                } else {
                    // The request combines the device register id, the session token, the access
                    // token and the country code from the location service.
                    DordanexApplication.getAppComponent().getPrivateService().updateRegisterId(
                            new RegisterIdRequest(
                                    deviceId,
                                    sessionToken,
                                    DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                                    DordanexApplication.getLocationService().getCountryCode()
                            ), new ApiCallback() {
                                @Override
                                public void success(Object o, Response response) {
                                }

                                @Override
                                public void handleError(ErrorResponse error) {
                                    // deviceId is final so this anonymous callback can quote the
                                    // exact value that was sent.
                                    ErrorReporter.logException(new Exception("Error updating register_id. Value: " + deviceId));
                                }

                            });
                }
            }
        }).start();
    }

    /**
     * Reads the event manager's last location on a new thread and uploads its latitude and
     * longitude with the access token. Success is ignored and failure is reported with the
     * coordinates. It is protected and is reached from loadUserProfile right after
     * updateRegisterId.
     */
    protected void updateLastKnownPosition() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // location is final so the error callback reports the same coordinates that went
                // into the request.
                final Location location = DordanexApplication.getEventManager().getLastLocation();
                DordanexApplication.getAppComponent().getPrivateService().updateLastKnownPosition(
                        new LastKnownPositionRequest(
                                location.getLatitude(),
                                location.getLongitude(),
                                DordanexApplication.getAppComponent().getAuthStore().getAccessToken()
                        ), new ApiCallback() {

                            @Override
                            public void success(Object o, Response response) {
                            }

                            @Override
                            public void handleError(ErrorResponse error) {
                                ErrorReporter.logException(new Exception("Error updating user location. Latitude: "
                                        + location.getLatitude() + " - Longitude: " + location.getLongitude()));
                            }

                        });
            }
        }).start();
    }

    /**
     * Chooses the direction from the local isFollowingVenue check. For example, if venue 12 is
     * already followed, unfollowVenue(12) runs and an unfollow is tracked. Neither this method nor
     * followVenue or unfollowVenue changes the local followed set; only the callback learns the
     * result.
     */
    public void toggleVenueFollow(final Venue venue, final VenueFollowCallback callback) {
        final int venueId = venue.getVenueId();
        if (DordanexApplication.getCurrentUser().isFollowingVenue(venueId)) {
            unfollowVenue(venue.getVenueId(), callback);
            EventTracker.trackUnfollowVenue(venueId, venue.getVenueName(), venue.getMusicsIds());
        } else {
            followVenue(venue.getVenueId(), callback);
            EventTracker.trackFollowVenue(venueId, venue.getVenueName(), venue.getMusicsIds());
        }
    }

    /**
     * Public and unguarded: it sends the follow request whatever the local state says, so calling
     * it for a venue that is already followed still hits the server. A null callback is allowed
     * and simply receives nothing.
     */
    public void followVenue(int venueId, final VenueFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().followVenue(new VenueFollowRequest(
                        venueId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onVenueFollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onVenueFollowFailed();
                        }
                    }

                });
    }

    /**
     * Protected counterpart of followVenue, reached through toggleVenueFollow; a null callback is
     * allowed.
     */
    protected void unfollowVenue(int venueId, final VenueFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().unfollowVenue(new VenueFollowRequest(
                        venueId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onVenueUnfollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onVenueUnfollowFailed();
                        }
                    }

                });
    }

    /**
     * Each venue request ends in exactly one of these calls, chosen by which request was sent and
     * whether it succeeded.
     */
    public interface VenueFollowCallback {
        void onVenueFollowed();
        void onVenueUnfollowed();
        void onVenueFollowFailed();
        void onVenueUnfollowFailed();
    }

    /**
     * Follows the same pattern as venues: the local isFollowingArtist check picks the request,
     * tracking fires right after it is sent, and the local followed set is left unchanged.
     */
    public void toggleArtistFollow(final Artist artist, final ArtistFollowCallback callback) {
        final int artistId = artist.getIdArtist();
        if (DordanexApplication.getCurrentUser().isFollowingArtist(artistId)) {
            unfollowArtist(artistId, callback);
            EventTracker.trackUnfollowArtist(artistId, artist.getName(), artist.getMusicsIds());
        } else {
            followArtist(artistId, callback);
            EventTracker.trackFollowArtist(artistId, artist.getName(), artist.getMusicsIds());
        }
    }

    /**
     * Sends the follow request without checking local state; the callback may be null.
     */
    public void followArtist(int artistId, final ArtistFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().followArtist(new ArtistRequest(
                        artistId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onArtistFollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onArtistFollowFailed();
                        }
                    }

                });
    }

    /**
     * Protected counterpart of followArtist, reached through toggleArtistFollow.
     */
    protected void unfollowArtist(int artistId, final ArtistFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().unfollowArtist(new ArtistRequest(
                        artistId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onArtistUnfollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onArtistUnfollowFailed();
                        }
                    }

                });
    }

    /**
     * Each artist request ends in exactly one of these calls, depending on the request type and
     * its outcome.
     */
    public interface ArtistFollowCallback {
        void onArtistFollowed();
        void onArtistUnfollowed();
        void onArtistFollowFailed();
        void onArtistUnfollowFailed();
    }

    /**
     * Changes the local followed set before tracking and before the request, so the UI state flips
     * at once. For example, for festival 7 that is not followed, addFollowedFestival(festival)
     * runs, then trackFollowFestival, then followFestival(7). The local change is not undone here
     * if the request fails. Adding takes the whole festival object, while removing takes only its
     * id.
     */
    public void toggleFestivalFollow(BasicFestival festival, final FestivalFollowCallback callback) {
        final int festivalId = festival.getIdFestival();
        if (DordanexApplication.getCurrentUser().isFollowingFestival(festivalId)) {
            DordanexApplication.getCurrentUser().removeFollowedFestival(festivalId);
            EventTracker.trackUnfollowFestival(festivalId, festival.getName());
            unfollowFestival(festivalId, callback);
        } else {
            DordanexApplication.getCurrentUser().addFollowedFestival(festival);
            EventTracker.trackFollowFestival(festivalId, festival.getName());
            followFestival(festivalId, callback);
        }
    }

    /**
     * Only sends the request; the local followed set is changed by toggleFestivalFollow, not here,
     * so direct callers must update it themselves if they need it.
     */
    public void followFestival(int festivalId, final FestivalFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().followFestival(
                new FestivalRequest(festivalId, DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onFestivalFollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onFestivalFollowFailed();
                        }
                    }

                });
    }

    /**
     * Like followFestival, it leaves the local followed set untouched and only reports the
     * outcome.
     */
    public void unfollowFestival(int festivalId, final FestivalFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().unfollowFestival(
                new FestivalRequest(festivalId, DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onFestivalUnfollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onFestivalUnfollowFailed();
                        }
                    }

                });
    }

    /**
     * Each festival request ends in exactly one of these calls, depending on the request type and
     * its outcome.
     */
    public interface FestivalFollowCallback {
        void onFestivalFollowed();
        void onFestivalUnfollowed();
        void onFestivalFollowFailed();
        void onFestivalUnfollowFailed();
    }

    /**
     * Chooses the direction from the local attending set. attendEvent additionally takes the
     * activity, which is used to place the event on the map.
     */
    public void toggleEventAttendance(final LocatedEvent event, final EventAttendCallback callback,
                                      final String trackingSource, final Activity activity) {
        final int eventId = event.getIdEvent();
        if (DordanexApplication.getCurrentUser().isAttendingEvent(eventId)) {
            // notAttendEvent gets no activity because its success path only cancels the reminder,
            // and cancelEventReminder takes just the event.
            notAttendEvent(event, callback, trackingSource);
        } else {
            attendEvent(event, callback, trackingSource, activity);
        }
    }

    /**
     * Returns at once, with no request, callback or tracking, when the event is already in the
     * local attending set, so a repeated call for the same event does nothing. On success the
     * event id is added locally, a reminder is prompted when an activity is given, and then the
     * callback runs. Tracking runs as soon as the request is sent, whatever its outcome.
     */
    public void attendEvent(final LocatedEvent event, final EventAttendCallback callback,
                             final String trackingSource, final Activity activity) {
        if (DordanexApplication.getCurrentUser().isAttendingEvent(event.getIdEvent())) {
            return;
        }

        DordanexApplication.getAppComponent().getPrivateService().attendEvent(new AttendEventRequest(
                        event.getIdEvent(),
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The id is added before the callback, so the callback already sees the
                        // event as attended.
                        DordanexApplication.getCurrentUser().addAttendingEvent(event.getIdEvent());
                        // With a null activity the attendance is still recorded and reported; only
                        // the reminder prompt is skipped.
                        if (activity != null) {
                            DordanexApplication.getMapManager().promptEventReminder(event, activity);
                        }
                        if (callback != null) {
                            callback.onEventAttended();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onEventAttendFailed();
                        }
                    }

                });

        // The venue id is read through event.getVenue(), so the event must carry a venue object
        // for tracking to run.
        EventTracker.trackWillAttendEvent(
                event.getVenue().getVenueId(),
                event.getIdEvent(),
                event.getName(),
                event.getVenueName(),
                event.getEventStartDate(),
                event.getMusicsIds(),
                trackingSource);
    }

    /**
     * Unlike attendEvent, it sends the request without checking local state. On success it removes
     * the id from the attending set and cancels the reminder before notifying the callback.
     * Tracking fires as soon as the request is sent.
     */
    protected void notAttendEvent(final LocatedEvent event, final EventAttendCallback callback,
                                   String trackingSource) {
        DordanexApplication.getAppComponent().getPrivateService().notAttendEvent(new AttendEventRequest(
                        event.getIdEvent(),
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        DordanexApplication.getCurrentUser().removeAttendingEvent(event.getIdEvent());
                        DordanexApplication.getMapManager().cancelEventReminder(event);
                        if (callback != null) {
                            callback.onEventUnattended();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onEventUnattendFailed();
                        }
                    }

                });

        EventTracker.trackWontAttendEvent(
                event.getIdEvent(),
                event.getVenue().getVenueId(),
                event.getName(),
                event.getVenueName(),
                event.getEventStartDate(),
                event.getMusicsIds(),
                trackingSource);
    }

    /**
     * Shared by event attendance and the guest-list methods: signupGuestList reports through
     * onEventAttended or onEventAttendFailed, and removeFromGuestList through onEventUnattended or
     * onEventUnattendFailed.
     */
    public interface EventAttendCallback {
        void onEventAttended();
        void onEventUnattended();
        void onEventAttendFailed();
        void onEventUnattendFailed();
    }

    /**
     * Returns the direction chosen from local state before any response arrives: true when an
     * attend request was sent and false for un-attend. For example, a show already attended leads
     * to notAttendShow and returns false. The return value therefore does not mean the request
     * succeeded.
     */
    public boolean toggleShowAttendance(final Show show, final ShowAttendCallback callback,
                                        final int position) {
        boolean attend;
        if (DordanexApplication.getCurrentUser().isAttendingShow(show)) {
            notAttendShow(show, callback, position);
            attend = false;
        } else {
            attendShow(show, callback, position);
            attend = true;
        }
        return attend;
    }

    /**
     * position is used only for tracking; the local attending set gains the show only in the
     * response handlers.
     */
    public void attendShow(final Show show, final ShowAttendCallback callback, final int position) {
        final int showId = show.getIdShow();

        DordanexApplication.getAppComponent().getPrivateService().attendShow(new ShowRequestBody(
                        showId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // Added before the callback, so the callback sees the show as attended.
                        DordanexApplication.getCurrentUser().addAttendingShow(show);
                        if (callback != null) {
                            callback.onShowAttended();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        // A server error (500) is reported but still counted as attended.
                        if (500 == error.getCode() && callback != null) {
                            ErrorReporter.logException(new Exception(error.getMessage()));
                            // The show is recorded locally even though the server failed, so local
                            // state matches the onShowAttended report below.
                            DordanexApplication.getCurrentUser().addAttendingShow(show);
                            callback.onShowAttended();
                            return;
                        }
                        // Reached for any error other than 500, and also for a 500 when the
                        // callback is null; in that case nothing is recorded and no one is
                        // notified.
                        if (callback != null) {
                            callback.onShowAttendFailed();
                        }
                    }

                });

        EventTracker.trackScheduleShow(
                show.getIdFestival(),
                show.getFestivalName(),
                show.getIdShow(),
                show.getName(),
                show.getMusicsIds(),
                position);
    }

    /**
     * Success only notifies the callback. The show is not removed from the local attending set
     * here, unlike attendShow, which adds it. Tracking fires as soon as the request is sent.
     */
    public void notAttendShow(final Show show, final ShowAttendCallback callback, final int position) {
        final int showId = show.getIdShow();

        DordanexApplication.getAppComponent().getPrivateService().notAttendShow(new ShowRequestBody(
                        showId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onShowUnattended();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onShowUnattendFailed();
                        }
                    }

                });

        EventTracker.trackUnscheduleShow(
                show.getIdFestival(),
                show.getFestivalName(),
                show.getIdShow(),
                show.getName(),
                show.getMusicsIds(),
                position);
    }

    /**
     * Each show request ends in exactly one of these calls. The only exception is a 500 on attend,
     * which is reported as onShowAttended.
     */
    public interface ShowAttendCallback {
        void onShowAttended();
        void onShowUnattended();
        void onShowAttendFailed();
        void onShowUnattendFailed();
    }

    /**
     * When guests is null, setGuests is skipped and the request keeps whatever guest value it was
     * built with. Results are reported through the event attend callbacks.
     */
    public void signupGuestList(final int eventId, Integer guests, final EventAttendCallback callback) {
        AttendEventRequest request = new AttendEventRequest(eventId,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken());

        if (guests != null) {
            request.setGuests(guests);
        }

        // Does not touch the local attending set or any reminder; success is reported as
        // onEventAttended.
        DordanexApplication.getAppComponent().getPrivateService().signupGuestList(request,
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onEventAttended();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onEventAttendFailed();
                        }
                    }

                });
    }

    /**
     * Sends the request without any callback. The caller never learns the outcome, and an error
     * message is only passed to ErrorReporter.logException.
     */
    public void confirmGuestListAttendance(final int eventId) {
        // The event id and token are sent as separate arguments rather than in a request object.
        DordanexApplication.getAppComponent().getPrivateService().confirmGuestListAttendance(
                eventId,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        ErrorReporter.logException(new Exception(error.getMessage()));
                    }
                });
    }

    /**
     * Sends an AttendEventRequest to leave the guest list. Unlike notAttendEvent, it changes no
     * local attending state and cancels no reminder; it only reports the outcome.
     */
    public void removeFromGuestList(final int eventId, final EventAttendCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().removeFromGuestList(new AttendEventRequest(
                        eventId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onEventUnattended();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onEventUnattendFailed();
                        }
                    }

                });
    }

    /**
     * Like toggleFestivalFollow, it changes the local followed set before tracking and before the
     * request, and does not undo that change on failure. Here both adding and removing take the
     * promoter id, not the object.
     */
    public void togglePromoterFollow(Promoter promoter, final PromoterFollowCallback callback) {
        final int promoterId = promoter.getIdPromoter();
        if (DordanexApplication.getCurrentUser().isFollowingPromoter(promoterId)) {
            DordanexApplication.getCurrentUser().removeFollowedPromoter(promoter.getIdPromoter());
            EventTracker.trackUnfollowPromoter(promoterId, promoter.getName());
            unfollowPromoter(promoterId, callback);
        } else {
            DordanexApplication.getCurrentUser().addFollowedPromoter(promoter.getIdPromoter());
            EventTracker.trackFollowPromoter(promoterId, promoter.getName());
            followPromoter(promoterId, callback);
        }
    }

    /**
     * Sends the follow request without checking or changing local state; the callback may be null.
     */
    public void followPromoter(int promoterId, final PromoterFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().followPromoter(new PromoterRequest(
                        promoterId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onPromoterFollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onPromoterFollowFailed();
                        }
                    }

                });
    }

    /**
     * Protected counterpart of followPromoter, reached through togglePromoterFollow.
     */
    protected void unfollowPromoter(int promoterId, final PromoterFollowCallback callback) {
        DordanexApplication.getAppComponent().getPrivateService().unfollowPromoter(new PromoterRequest(
                        promoterId,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken()),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        if (callback != null) {
                            callback.onPromoterUnfollowed();
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onPromoterUnfollowFailed();
                        }
                    }

                });
    }

    /**
     * Each promoter request ends in exactly one of these calls, depending on the request type and
     * its outcome.
     */
    public interface PromoterFollowCallback {
        void onPromoterFollowed();
        void onPromoterUnfollowed();
        void onPromoterFollowFailed();
        void onPromoterUnfollowFailed();
    }

}
