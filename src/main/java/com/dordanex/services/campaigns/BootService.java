/*
 * Restores state after boot: outside developer mode it schedules the campaign alarm and the
 * geofence update again, then sets the launcher badge from CampaignCounter.
 */
package com.dordanex.services.campaigns;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.model.geofence2.CampaignCounter;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BootService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        // In developer mode no alarms are scheduled, but the badge is still set.
        if (! AppConstants.DEVELOPER_MODE) {
            DordanexApplication.getMapManager().scheduleCampaignAlarm();
            DordanexApplication.getMapManager().scheduleGeofenceUpdate();
        }

        ShortcutBadger.applyCount(this, new CampaignCounter().countAll());

        BootBroadcastReceiver.completeWakefulIntent(intent);
    }
}
