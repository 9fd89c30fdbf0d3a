/*
 * Loads the target of the stored follow action, follows it for the current user if not already
 * followed, and clears the action once the follow succeeds or turns out unneeded. The action and
 * element survive restarts, because the constructor reads them from preferences and every change
 * writes them back. Load failures are only logged and follow failures are ignored, so the action
 * stays stored and the next handlePendingAction tries again.
 */
package com.dordanex.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.attendance.PromoterLoader;
import com.dordanex.attendance.VenueLoader;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import retrofit.client.Response;

/**
 * Holds at most one pending follow action, stored as action and element in
 * "com.dordanex.deeplink_action". A new setDeepLink replaces any earlier one.
 */
public class DeepLinkActionHandler {

    /**
     * These values are stored as they are in preferences; -1 marks no action, so venue follow can
     * use 0 without clashing.
     */
    public static final int DEEP_LINK_ACTION_FESTIVAL_FOLLOW = 1;
    public static final int DEEP_LINK_ACTION_PROMOTER_FOLLOW = 2;

    public static final int DEEP_LINK_ACTION_VENUE_FOLLOW = 0;

    /**
     * The constructor replaces these defaults with the stored values; -1 for both means nothing is
     * pending.
     */
    protected int action = -1;
    protected int element = -1;
    protected SharedPreferences prefs;

    public DeepLinkActionHandler(Context context) {
        prefs = context.getSharedPreferences("com.dordanex.deeplink_action", Context.MODE_PRIVATE);
        action = prefs.getInt("com.dordanex.deeplink_action.action", -1);
        element = prefs.getInt("com.dordanex.deeplink_action.element", -1);
    }

    /**
     * The values are written at once, so the action survives a restart even before it is handled.
     */
    public void setDeepLink(int action, int element) {
        this.action = action;
        this.element = element;
        saveDeepLink();
    }

    /**
     * Dispatching does not clear the action. It stays until a follow callback or an
     * already-following check clears it, so two calls in a row can start two requests.
     */
    public void handlePendingAction() {
        if(-1 == action) return;

        dispatchAction();

    }

    protected void dispatchAction() {

        // An action value other than the three constants matches no branch and stays stored
        // without being handled.
        if(DEEP_LINK_ACTION_PROMOTER_FOLLOW == action) {
            new PromoterLoader().loadPromoterInfo(element, new PromoterLoader.PromoterInfoCallback() {
                @Override
                public void onPromoterLoaded(Promoter promoter) {
                    // Already following counts as done, so the action is cleared without a follow
                    // request.
                    if (!DordanexApplication.getCurrentUser().isFollowingPromoter(promoter.getIdPromoter())) {
                        new FollowAttendActions().followPromoter(promoter.getIdPromoter(), new PromoterFollowCallback(promoter));
                    }
                    else {
                        clearDeepLink();
                    }
                }

                @Override
                public void onPromoterFailed() {
                    ErrorReporter.logException(new Exception("Unable to load promoter info."));
                }
            });
        }
        else if(action == DEEP_LINK_ACTION_VENUE_FOLLOW) {
            new VenueLoader().loadVenueInformation(element, new VenueLoader.VenueInfoCallback() {
                @Override
                public void onVenueLoaded(Venue venue) {
                    if (!DordanexApplication.getCurrentUser().isFollowingVenue(venue.getVenueId())) {
                        new FollowAttendActions().followVenue(venue.getVenueId(), new VenueFollowCallback(venue));
                    }
                    else {
                        clearDeepLink();
                    }

                }

                @Override
                public void onVenueFailed() {
                    ErrorReporter.logException(new Exception("Unable to load venue info."));
                }
            });
        }
        else if(DEEP_LINK_ACTION_FESTIVAL_FOLLOW == action) {

            // The festival is fetched directly from the private service, not through
            // FestivalLoader, so the festival cache is neither read nor filled here.
            DordanexApplication.getAppComponent().getPrivateService().getFestivalInformation(AppConstants.APP_ID, element, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
                @Override
                public void success(Object o, Response response) {
                    handleFestival((Festival) o, response);
                }

                public void handleFestival(Festival festival, Response response) {
                    if (!DordanexApplication.getCurrentUser().isFollowingFestival(festival.getIdFestival())) {
                        new FollowAttendActions().followFestival(festival.getIdFestival(), new FestivalFollowCallback(festival));
                    }
                    else {
                        clearDeepLink();
                    }

                }

                @Override
                public void handleError(ErrorResponse error) {
                    ErrorReporter.logException(new Exception("Unable to load festival info."));
                }
            });

        }
    }

    /**
     * Writes -1 for both values, which handlePendingAction treats as nothing pending.
     */
    protected void clearDeepLink() {
        action = -1;
        element = -1;
        saveDeepLink();
    }

    /**
     * apply writes asynchronously, but the fields are already updated, so later reads on this
     * instance see the change at once.
     */
    protected void saveDeepLink() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("com.dordanex.deeplink_action.action", action);
        editor.putInt("com.dordanex.deeplink_action.element", element);
        editor.apply();
    }

    /**
     * These are inner classes, so each can call clearDeepLink and read element on the handler that
     * created it.
     */
    protected class FestivalFollowCallback implements FollowAttendActions.FestivalFollowCallback {

        protected Festival festival;

        public FestivalFollowCallback(Festival festival) {
            this.festival = festival;
        }

        @Override
        public void onFestivalFollowed() {
            DordanexApplication.getCurrentUser().addFollowedFestival(festival);
            clearDeepLink();
            EventTracker.trackFollowFestival(festival.getIdFestival(), festival.getName());
        }

        /**
         * Only onFestivalFollowed clears the action; these other callbacks do nothing and leave it
         * pending.
         */
        @Override
        public void onFestivalUnfollowed() {

        }

        @Override
        public void onFestivalFollowFailed() {

        }

        @Override
        public void onFestivalUnfollowFailed() {

        }
    }

    protected class PromoterFollowCallback implements FollowAttendActions.PromoterFollowCallback {

        protected Promoter promoter;

        public PromoterFollowCallback(Promoter promoter) {
            this.promoter = promoter;
        }

        @Override
        public void onPromoterFollowed() {
            // The follow is recorded under the stored element id, then the action is cleared
            // before tracking.
            DordanexApplication.getCurrentUser().addFollowedPromoter(element);
            clearDeepLink();
            EventTracker.trackFollowPromoter(promoter.getIdPromoter(), promoter.getName());
        }

        @Override
        public void onPromoterUnfollowed() {

        }

        @Override
        public void onPromoterFollowFailed() {

        }

        @Override
        public void onPromoterUnfollowFailed() {

        }
    }

    protected class VenueFollowCallback implements FollowAttendActions.VenueFollowCallback {

        protected Venue venue;

        public VenueFollowCallback(Venue venue) {
            this.venue = venue;
        }

        @Override
        public void onVenueFollowed() {
            // As with promoters, the stored element id is recorded, and the action is cleared
            // before tracking.
            DordanexApplication.getCurrentUser().addFollowedVenue(element);
            clearDeepLink();
            EventTracker.trackFollowVenue(venue.getVenueId(), venue.getVenueName(), venue.getMusicsIds());
        }

        @Override
        public void onVenueUnfollowed() {

        }

        @Override
        public void onVenueFollowFailed() {

        }

        @Override
        public void onVenueUnfollowFailed() {

        }
    }

}
