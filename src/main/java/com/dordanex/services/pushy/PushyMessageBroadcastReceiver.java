/*
 * Reads the "message" string extra of a push broadcast and offers it to CampaignNotifier as
 * campaign JSON. Whenever a message is present the campaign alarm is rescheduled, whether or not
 * the message was handled. Messages that are missing or not handled as a campaign are only logged.
 */
package com.dordanex.services.pushy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.util.CampaignNotifier;

/**
 * Handles push notifications received from Pushy.
 */
public class PushyMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CampaignNotifier notifier = new CampaignNotifier(context);

        //get the message content from the intent
        String messageJson = intent.getStringExtra("message");

        // Try to handle the message as a campaign
        boolean campaignHandled = false;
        if (messageJson != null) {
            campaignHandled = notifier.handleCampaignJson(messageJson);
            DordanexApplication.getMapManager().scheduleCampaignAlarm();
        }
        if(!campaignHandled)
            logMessageType(messageJson);
    }
    
    protected void logMessageType(String messageJson) {
        try {
            // String concatenation writes "null" for a missing message, so null input is still
            // logged.
            ErrorReporter.log("Message type: " + messageJson);
            ErrorReporter.logException(new Exception("Pushy push received."));
        } catch(NullPointerException nexep) {
            ErrorReporter.logException(nexep);
        }
    }
}
