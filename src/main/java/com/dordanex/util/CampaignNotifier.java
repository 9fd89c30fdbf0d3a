package com.dordanex.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.model.NotificationSettings;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.CampaignNotification;
import com.dordanex.model.campaigns.CampaignType;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.model.campaigns.FestivalCommunication;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.model.campaigns.MemberCardCommunication;
import com.dordanex.model.campaigns.PromoterCommunication;
import com.dordanex.ui.helpers.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.reporting.errors.ErrorReporter;

/**
 * Handles a pushed campaign: the push message is the campaign's JSON object, with its kind in
 * "campaign_type" and the fields of its model class. A campaign not stored yet is stored in the
 * campaign database and tracked as received. Recommendations are shown later by the campaign
 * alarm (CampaignNotificationService); communications are notified at once, unless the user
 * turned followers communications off in the notification settings.
 */
public class CampaignNotifier {

    /** The channel that NotificationHelper's campaign notifications name. */
    protected static final String CAMPAIGNS_CHANNEL_ID = "dordanex_campaigns";

    protected final Context context;
    protected final Gson gson = new Gson();

    public CampaignNotifier(Context context) {
        this.context = context;
    }

    /**
     * @return true when the message is a campaign of a known kind, false otherwise.
     */
    public boolean handleCampaignJson(String json) {
        CampaignType type;
        try {
            type = gson.fromJson(json, CampaignType.class);
        } catch (JsonParseException e) {
            ErrorReporter.logException(e);
            return false;
        }
        if (type == null) {
            return false;
        }

        CampaignDatabase database = DordanexApplication.getCacheManager();
        try {
            if (type.isEventRecommendation()) {
                EventRecommendation campaign = gson.fromJson(json, EventRecommendation.class);
                if (!database.hasEventRecommendation(campaign) && database.saveEventRecommendation(campaign)) {
                    onReceived(campaign);
                }
            } else if (type.isFestivalRecommendation()) {
                FestivalRecommendation campaign = gson.fromJson(json, FestivalRecommendation.class);
                if (!database.hasFestivalRecommendation(campaign) && database.saveFestivalRecommendation(campaign)) {
                    onReceived(campaign);
                }
            } else if (type.isPromoterFollowersCommunication()) {
                PromoterCommunication campaign = gson.fromJson(json, PromoterCommunication.class);
                if (!database.hasPromoterCommunication(campaign) && database.savePromoterCommunication(campaign)) {
                    onReceived(campaign);
                    notifyCommunication(campaign, campaign.getPromoterName(),
                            campaign.getPushNotification(), campaign.getNotificationText());
                }
            } else if (type.isMemberCardCommunication()) {
                MemberCardCommunication campaign = gson.fromJson(json, MemberCardCommunication.class);
                if (!database.hasMemberCardCommunication(campaign) && database.saveMemberCardCommunication(campaign)) {
                    onReceived(campaign);
                    notifyCommunication(campaign, campaign.getMemberCardName(),
                            campaign.getPushNotification(), campaign.getNotificationText());
                }
            } else if (type.isVenueFollowersCommunication()) {
                CampaignNotification campaign = gson.fromJson(json, CampaignNotification.class);
                if (!database.hasVenueCommunication(campaign) && database.saveVenueCommunication(campaign)) {
                    onReceived(campaign);
                    notifyCommunication(campaign, campaign.getVenueName(),
                            campaign.getPushNotification(), campaign.getNotificationContent());
                }
            } else if (type.isFestivalEditionAttendersCommunication()) {
                FestivalCommunication campaign = gson.fromJson(json, FestivalCommunication.class);
                if (!database.hasFestivalCommunication(campaign) && database.saveFestivalCommunication(campaign)) {
                    onReceived(campaign);
                    notifyCommunication(campaign, campaign.getFestivalName(),
                            campaign.getPushNotification(), campaign.getNotificationText());
                }
            } else {
                return false;
            }
        } catch (JsonParseException e) {
            ErrorReporter.logException(e);
            return false;
        }

        // The recommendations are shown later on the same channel.
        ensureNotificationChannel();
        NotificationHelper.updateBadgeCount(context);
        return true;
    }

    protected void onReceived(Campaign campaign) {
        EventTracker.trackCampaignReceived(campaign.getIdCampaign());
    }

    /**
     * The notification opens the app, whose notifications inbox lists the stored communication.
     * Its text is the push text, or the notification content when there is no push text.
     */
    protected void notifyCommunication(Campaign campaign, String title, String pushText, String notificationText) {
        if (!"yes".equals(new NotificationSettings(context).getFollowersCommunications())) {
            return;
        }

        String text = pushText != null && !pushText.isEmpty() ? pushText : notificationText;
        Intent intent = new Intent(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(
                context,
                campaign.getIdCampaign(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationHelper.showCampaignNotification(context, campaign.getIdCampaign(), title, text != null ? text : "", pending);
    }

    /**
     * From Android 8.0 a notification is shown only on a channel that exists. Creating an existing
     * channel again changes nothing.
     */
    @TargetApi(Build.VERSION_CODES.O)
    protected void ensureNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CAMPAIGNS_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
