package com.dordanex.services.firebase;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.util.CampaignNotifier;
import com.reporting.errors.ErrorReporter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Set;

/**
 * Simple service that handles push notifications from FCM.
 */
public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    protected static final String GCM_KEY_MESSAGE = "data.message";

    @Override
    public void onMessageReceived(RemoteMessage rm) {
        // Stays false unless a data.message payload is present and the campaign notifier reports
        // that it handled it.
        boolean pushHandled = false;
        CampaignNotifier notifier = new CampaignNotifier(this);

        if (rm.getData().containsKey(GCM_KEY_MESSAGE)) {
            pushHandled = notifier.handleCampaignJson(rm.getData().get(GCM_KEY_MESSAGE));

            // The map refresh follows any data.message payload, whether or not the notifier
            // handled it.
            if (!AppConstants.REFRESH_DISABLED) {
                // Refresh notified events
                DordanexApplication.getMapManager().scheduleCampaignAlarm();
            }
        }

        if (!pushHandled) {
            trackGcmPushReception(rm);
        }
    }

    /**
     * firebase-messaging 20 reports a refreshed token here rather than with INSTANCE_ID_EVENT, so
     * it is handed on to CustomFirebaseInstanceIDService's onTokenRefresh. That is called here,
     * because Android 8 and later refuse to start a service while the app is in the background.
     */
    @Override
    public void onNewToken(String token) {
        new CustomFirebaseInstanceIDService().onTokenRefresh();
    }

    /**
     * A NullPointerException from any getter skips the remaining lines and the final exception,
     * and is passed to ErrorReporter.logException instead.
     */
    protected void trackGcmPushReception(RemoteMessage data) {
        try {
            Set<String> keys = data.getData().keySet();

            // Log raw parameters in the push message
            for (String key : keys) {
                ErrorReporter.log("Message data: " + key + " -> " + data.getData().get(key));
            }
            ErrorReporter.log("Message type: " + data.getMessageType());
            ErrorReporter.log("Collapse key: " + data.getCollapseKey());
            ErrorReporter.log("Message ID: " + data.getMessageId());
            ErrorReporter.log("From: " + data.getFrom());
            ErrorReporter.log("To: " + data.getTo());
            ErrorReporter.logException(new Exception("FCM push received."));
        } catch(NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }
}
