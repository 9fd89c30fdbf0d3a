/*
 * Checks that the beacon monitor schedules an alarm when a region named like a stored experience
 * is entered, and that leaving removes it. The test saves an at-place experience for the region
 * "Entrance", due two days ahead, and reports Bluetooth LE support. It calls the monitor's enter
 * and exit callbacks directly and inspects the shadow alarm manager.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dordanex.TestApi;
import com.dordanex.listeners.BeaconMonitor;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.geofence2.GeofenceExperienceStore;
import com.dordanex.services.campaigns.ExperienceAlarmBroadcastReceiver;
import com.google.gson.Gson;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Entering a venue beacon region arms its at-place experience; leaving the region cancels it. */
@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void regionEnterArmsTheBeaconExperienceAndExitCancelsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Reports Bluetooth LE as present, since beacon monitoring depends on it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Dividing by 1000 and multiplying back drops the milliseconds, so start matches the
        // second-precision dates written below; a clock of 1 000 000 123 ms gives (1 000 000 + 172
        // 800) × 1000 = 1 172 800 000.
        long start = (System.currentTimeMillis() / 1000 + 2 * 86400) * 1000;
        // The row a venue geofence status stores for its beacon "Entrance" (campaign starting in two days, shown at the place).
        EventGeofenceExperience experience = new Gson().fromJson("{\"id_campaign\":1,\"id_event\":1,\"event_name\":\"Harbour Techno Night\","
                + "\"notification_content\":\"Welcome!\",\"content\":\"<p>Hi</p>\",\"trigger_action\":\"at_place\",\"is_consumable\":1,\"display_image\":0,\"image_path\":\"\","
                + "\"start_date\":\"" + f.format(new Date(start)) + "\",\"end_date\":\"" + f.format(new Date(start + 3600000)) + "\","
                + "\"event_start_date\":\"" + f.format(new Date(start)) + "\",\"event_end_date\":\"" + f.format(new Date(start + 7200000)) + "\"}",
                EventGeofenceExperience.class);
        // The experience is saved under venue 1 and the name "Entrance", the same name the region
        // below carries.
        new GeofenceExperienceStore().saveEventExperience(1, "Entrance", experience);
        Region entrance = new Region("Entrance", Identifier.parse("c2572358-ce5a-11e5-ab30-625662870761"),
                Identifier.fromInt(100), Identifier.fromInt(1));
        BeaconMonitor monitor = new BeaconMonitor(app);

        monitor.didEnterRegion(entrance);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm is due 90 000 ms, that is 90 seconds, after the campaign start computed above.
        assertEquals(start + 90000, alarm.triggerAtTime);
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ExperienceAlarmBroadcastReceiver.class.getName(), fires.getComponent().getClassName());
        // The action ends with the region name, so alarms for different regions are distinct
        // intents.
        assertEquals("com.dordanex-beacon_experience-Entrance", fires.getAction());

        monitor.didExitRegion(entrance);
        // After the exit callback, no alarm remains scheduled at all.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
