/*
 * Starts a Branch session for an activity's intent data and turns accepted link parameters into
 * app state. A link is accepted only when the parameters mark it as a clicked Branch link and
 * carry installation_source. That value is saved, parsed into a CampaignSource and applied to the
 * attendance repository, the deep-link handler and the artist, notification, member card and event
 * helpers. Once session init finishes, a set listener gets one of onLinkAccepted, onLinkRejected
 * or onLinkError.
 */
package com.dordanex.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.rest.model.campaigns.CampaignSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the installation source of a clicked link in the "com.dordanex.branch_data" preferences
 * and applies its campaign ids to the app's repositories and helpers.
 */
public class BranchSessionManager {

    /**
     * The empty string means no source is stored; the constructor loads it so
     * getInstallationSource works before any session starts.
     */
    protected String installationSource = "";
    protected SharedPreferences prefs;

    public BranchSessionManager(Context context) {

        initBranch(context);

        prefs = context.getSharedPreferences("com.dordanex.branch_data", Context.MODE_PRIVATE);
        installationSource = prefs.getString("installation_source", "");

    }

    protected void initBranch(Context context) {
        Branch.getAutoInstance(context);
    }

    public void startSession(Activity activity, final BranchSessionListener listener) {

        // Kept in a field because handleSessionParams, called from the Branch callback, reads the
        // listener from there; a later startSession replaces it.
        this.listener = listener;

        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if(error != null) {
                    ErrorReporter.logException(new BranchSessionException(error.getMessage()));
                    if(BranchSessionManager.this.listener != null) {
                        BranchSessionManager.this.listener.onLinkError();
                    }
                    return;
                }

                handleSessionParams(referringParams);

            }
        }, activity.getIntent().getData(), activity);
    }

    protected BranchSessionListener listener;

    protected void handleSessionParams(JSONObject referringParams) {

        // The clicked-link check runs first, so a session without a clicked link never overwrites
        // the stored source. A clicked link without installation_source has its JSONException
        // logged and is rejected.
        if(!isClickedBranchLink(referringParams) || !parseInstallationSource(referringParams)) {
            if (listener != null) {
                listener.onLinkRejected();
            }
            return;
        }

        CampaignSource ids = new CampaignSource();
        ids.parse(installationSource);

        // onLinkApplied runs only on a first session, and before applyLinkData, so it sees the
        // repositories and helpers as they were before this link.
        if(isFirstSession(referringParams)) {
            onLinkApplied(ids);
        }

        applyLinkData(ids);

        if(listener != null) {
            listener.onLinkAccepted();
        }

    }

    /**
     * A missing or non-boolean key counts as false and is logged; isClickedBranchLink handles its
     * key the same way.
     */
    protected boolean isFirstSession(JSONObject referringParams) {
        try {
            return referringParams.getBoolean("+is_first_session");
        }
        catch (JSONException e) {
            ErrorReporter.logException(e);
            return false;
        }
    }

    protected boolean isClickedBranchLink(JSONObject referringParams) {
        try {
            return referringParams.getBoolean("+clicked_branch_link");
        } catch (JSONException e) {
            ErrorReporter.logException(e);
            return false;
        }
    }

    protected boolean parseInstallationSource(JSONObject referringParams) {
        try {
            installationSource = referringParams.getString("installation_source");
            // The source is saved before the link is applied, so it is kept even if a later step
            // throws.
            saveInstallationSource();
            return true;
        } catch (JSONException e) {
            ErrorReporter.logException(e);
            return false;
        }
    }

    protected void saveInstallationSource() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("installation_source", installationSource);
        editor.apply();
    }

    public String getInstallationSource() {
        return installationSource;
    }

    /**
     * The empty string is also written to preferences, so a new instance starts empty too.
     */
    public void clearInstallationSource() {
        installationSource = "";
        saveInstallationSource();
    }

    /**
     * For example, a source with both an event and a venue sets the event id on the attendance
     * repository and stores a venue follow action, but does not set the event helper's venue id.
     * The handler keeps a single pending action, so when promoter, festival and venue are all
     * present, the venue follow, set last, is the one kept.
     */
    protected void applyLinkData(CampaignSource source) {
        DeepLinkActionHandler deepLinkHandler = DordanexApplication.getEventRepository();

        if(source.hasEvent()) {
            DordanexApplication.getAttendanceRepository().setEventId(source.getIdEvent());
            if(source.isPublicRelations()) {
                DordanexApplication.getAttendanceRepository().setPublicRelationsId(source.getIdPublicRelations());
            }
            if(source.hasEventTicket()) {
                DordanexApplication.getAttendanceRepository().setEventTicketId(source.getIdEventTicket());
            }
        }

        if(source.isPromoter()) {
            deepLinkHandler.setDeepLink(DeepLinkActionHandler.DEEP_LINK_ACTION_PROMOTER_FOLLOW, source.getIdPromoter());
            if (!source.hasEvent()) {
                DordanexApplication.getArtistHelper().setPromoterId(source.getIdPromoter());
            }
        }

        if(source.isFestival()) {
            deepLinkHandler.setDeepLink(DeepLinkActionHandler.DEEP_LINK_ACTION_FESTIVAL_FOLLOW, source.getIdFestival());
            DordanexApplication.getNotificationHelper().setFestivalId(source.getIdFestival());
        }

        if(source.isMemberCard()) {
            DordanexApplication.getMemberCardHelper().setMemberCard(source.getIdMemberCard(), source.getIdDeepLink());
        }

        if(source.isVenue()) {
            deepLinkHandler.setDeepLink(DeepLinkActionHandler.DEEP_LINK_ACTION_VENUE_FOLLOW, source.getIdVenue());
            if(!source.hasEvent()) {
                DordanexApplication.getEventHelper().setVenueId(source.getIdVenue());
            }
        }
    }

    public static boolean isBranchUniversalLink(Context context, String host) {
        // A null host gives false, since String.equals returns false for null.
        return context.getResources().getString(R.string.branch_universal_link_host).equals(host);
    }

    /**
     * Does nothing here; being protected, it can be overridden to act on first-session links only.
     */
    protected void onLinkApplied(CampaignSource source) {

    }

    public interface BranchSessionListener {

        void onLinkAccepted();
        void onLinkRejected();
        void onLinkError();

    }

}
