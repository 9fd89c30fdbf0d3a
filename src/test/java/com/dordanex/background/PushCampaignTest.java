/*
 * Exercises campaign delivery in Robolectric. A Firebase message and Pushy broadcasts store
 * campaigns in the campaign database, boot and geofence scheduling arm alarms, and the saved alarm
 * intents are replayed into their JobIntentServices to post notifications. The shadow
 * NotificationManager and AlarmManager show each step, and the inbox activity shows a
 * recommendation being marked opened. Before the class runs, reflection adds campaign ids 91 and
 * 92 to the test server's private campaign map. The campaign database lives for the whole process,
 * so what one test stores stays visible to the next.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.HtmlExperienceActivity;
import com.dordanex.activities.whitelabel.NotificationsWhiteLabelActivity;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.services.campaigns.BootService;
import com.dordanex.services.campaigns.CampaignAlarmBroadcastReceiver;
import com.dordanex.services.campaigns.CampaignNotificationService;
import com.dordanex.services.campaigns.ExperienceAlarmBroadcastReceiver;
import com.dordanex.services.campaigns.ExperienceNotificationService;
import com.dordanex.services.firebase.CustomFirebaseMessagingService;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dordanex.model.campaigns.EventGeofenceExperience;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.api.TestServer;

/** Campaign pushes (FCM, Pushy), the campaign / experience / boot alarms, the inbox. */
@RunWith(RobolectricTestRunner.class)
public class PushCampaignTest {

    /** Campaigns live at the stand-in (its seed campaigns are all out of their dates today). */
    static final int LIVE_CAMPAIGN = 91, LIVE_EXPERIENCE = 92;

    @BeforeClass
    public static void api() throws Exception {
        // When server() returns null, no campaigns are added.
        TestServer server = TestApi.server();
        if (server != null) {
            Field f = standin.api.ApiServer.class.getDeclaredField("campaigns");
            f.setAccessible(true);
            // putIfAbsent leaves in place any entry already held for the id, so running this setup
            // again never replaces it.
            for (int id : new int[]{LIVE_CAMPAIGN, LIVE_EXPERIENCE}) {
                JsonObject c = new JsonObject();
                c.addProperty("id_campaign", id);
                // Each added entry holds only its id and is_consumable set to 0.
                c.addProperty("is_consumable", 0);
                ((Map<Integer, JsonObject>) f.get(server)).putIfAbsent(id, c);
            }
        }
    }

    /**
     * Formats the current time plus the given number of days in the default time zone; negative
     * values go back, so date(-1) is 24 hours ago. The long literal keeps days * 86400000 from
     * overflowing int, which it would past about 24 days.
     */
    static String date(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /**
     * Builds a festival_recommendation payload whose festival runs from 10 to 12 days ahead, with
     * no image shown.
     */
    static String festivalRecommendation(int id) {
        return "{\"campaign_type\":\"festival_recommendation\",\"id_campaign\":" + id + ",\"notification_content\":\"Three days of sound\","
                + "\"display_image\":0,\"id_festival\":1,\"festival_name\":\"Portvale Summer Sound\",\"festival_start_date\":\"" + date(10)
                + "\",\"festival_end_date\":\"" + date(12) + "\",\"festival_header_image_path\":\"\"}";
    }

    /** Runs a JobIntentService's work as the system does once the job is started. */
    static void runWork(Class<? extends Service> service, Intent intent) throws Exception {
        // Unlike LocationTrackingTest.runWork, this looks up onHandleWork on the given class
        // itself, so that class must declare its own override, and it also hands the intent to
        // buildService. An exception thrown inside the work surfaces as InvocationTargetException.
        Service s = Robolectric.buildService(service, intent).create().get();
        Method m = service.getDeclaredMethod("onHandleWork", Intent.class);
        m.setAccessible(true);
        m.invoke(s, intent);
    }

    static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Returns the first alarm whose saved intent targets the receiver, skipping intents with no
     * component, or null when none matches.
     */
    static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() != null && receiver.getName().equals(i.getComponent().getClassName())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void fcmRecommendationIsShownByTheCampaignAlarmAndMarkedSeenFromTheInbox() throws Exception {
        Bundle data = new Bundle();
        // RemoteMessage reads its data from "data."-prefixed bundle entries, so the payload
        // arrives as the data field "message".
        data.putString("data.message", festivalRecommendation(LIVE_CAMPAIGN));
        CustomFirebaseMessagingService fcm = Robolectric.buildService(CustomFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage(data));
        // (The campaign database outlives each test: it is the process's, as on a device.)
        CampaignDatabase db = DordanexApplication.getCacheManager();
        assertEquals(LIVE_CAMPAIGN, db.getNewFestivalRecommendations().get(0).getIdCampaign());
        // Receiving the push only stores the recommendation; nothing is shown until the campaign
        // alarm runs.
        assertTrue(notifications().isEmpty());

        // Boot arms the campaign alarm (and the daily geofence refresh); the alarm runs the service.
        runWork(BootService.class, new Intent());
        assertTrue(alarmFor(GeofenceUpdateBroadcastReceiver.class) != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(CampaignAlarmBroadcastReceiver.class);
        // Replays the campaign alarm's saved intent into the notification service instead of
        // waiting for the alarm time.
        runWork(CampaignNotificationService.class, shadowOf(alarm.operation).getSavedIntent());
        TestApi.waitFor(() -> !notifications().isEmpty());
        assertEquals("Portvale Summer Sound", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Once notified, the recommendation no longer counts as new.
        assertTrue(db.getNewFestivalRecommendations().isEmpty());

        // The inbox lists it; opening it shows the festival and stores it as seen.
        NotificationsWhiteLabelActivity inbox = Robolectric.buildActivity(NotificationsWhiteLabelActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        // Rows appear only after the adapter has loaded, so the list is polled until it has
        // children.
        TestApi.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        ArrayList<View> row = new ArrayList<>();
        // Scans the visible rows until one shows the campaign's text and clicks that row; the loop
        // stops at the first match.
        for (int i = 0; row.isEmpty() && i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(row, "Three days of sound", View.FIND_VIEWS_WITH_TEXT);
            if (!row.isEmpty()) {
                TestApi.click(list.getChildAt(i));
            }
        }
        // The opened flag may be stored after the click returns, hence the polling.
        TestApi.waitFor(() -> db.getDisplayedFestivalRecommendations().get(0).hasBeenOpened());
        assertEquals(LIVE_CAMPAIGN, db.getDisplayedFestivalRecommendations().get(0).getIdCampaign());
    }

    @Test
    public void pushyCommunicationIsNotifiedOnceAndArmsTheCampaignAlarm() {
        String json = "{\"campaign_type\":\"promoter_followers_communication\",\"id_campaign\":77,\"notification_content\":\"New dates\","
                + "\"display_image\":0,\"id_promoter\":1,\"promoter_name\":\"Harbour Sounds\",\"promoter_header_image_path\":\"\","
                + "\"promoter_logo_image_path\":\"\",\"image_path\":\"\",\"content\":\"<p>Tickets out now</p>\",\"push_notification\":\"Tickets out now\"}";
        // Pushy delivers the JSON in the "message" extra of a "pushy.me" broadcast. It is sent
        // through the application so its registered receiver handles it, and idling the main
        // looper delivers it.
        Intent push = new Intent("pushy.me").putExtra("message", json);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DordanexApplication.getCacheManager().getNewPromoterCommunications().stream().anyMatch(c -> c.getIdCampaign() == 77));
        TestApi.waitFor(() -> !notifications().isEmpty());
        assertEquals(1, notifications().size());
        assertEquals("Harbour Sounds", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Besides the immediate notification, the communication arms the campaign alarm.
        assertTrue(alarmFor(CampaignAlarmBroadcastReceiver.class) != null);

        // The same campaign again, and a message that is no campaign: nothing more is stored or shown.
        app.sendBroadcast(push);
        app.sendBroadcast(new Intent("pushy.me").putExtra("message", "{\"campaign_type\":\"other\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
    }

    @Test
    public void armedExperienceAlarmNotifiesAnActiveExperienceOnceAndItsTapOpensIt() throws Exception {
        // The start and end dates lie one day either side of now, so the experience is active when
        // its alarm runs.
        String experience = "{\"id_campaign\":" + LIVE_EXPERIENCE + ",\"notification_content\":\"Free shot at the bar\",\"content\":\"<p>Show this</p>\","
                + "\"start_date\":\"" + date(-1) + "\",\"end_date\":\"" + date(1) + "\",\"is_consumable\":0,\"trigger_action\":\"enter\","
                + "\"id_event\":1,\"event_name\":\"Harbour Techno Night\",\"event_start_date\":\"" + date(-1) + "\",\"event_end_date\":\""
                + date(1) + "\",\"display_image\":0,\"image_path\":\"\"}";
        // Armed as a geofence entry arms it; the alarm runs the service.
        DordanexApplication.getMapManager().scheduleGeofenceExperience(1, new Gson().fromJson(experience, EventGeofenceExperience.class));
        // The intent saved in the alarm armed for the experience is kept, so the same intent can
        // be replayed twice.
        Intent alarm = shadowOf(alarmFor(ExperienceAlarmBroadcastReceiver.class).operation).getSavedIntent();
        runWork(ExperienceNotificationService.class, alarm);
        TestApi.waitFor(() -> !notifications().isEmpty());
        assertEquals("Harbour Techno Night", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notified experience is stored under its campaign id.
        assertTrue(DordanexApplication.getCacheManager().getEventExperience(LIVE_EXPERIENCE) != null);

        // Replaying the same alarm must post nothing more; the main looper is idled so that any
        // extra notification would be counted.
        runWork(ExperienceNotificationService.class, alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        // Tapping the notification launches the HTML experience screen.
        assertEquals(HtmlExperienceActivity.class.getName(), TestApi.tap(notifications().get(0)).getComponent().getClassName());
    }
}
