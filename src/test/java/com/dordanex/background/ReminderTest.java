/*
 * Follows a festival reminder through its alarm in Robolectric. The test logs in, fetches festival
 * 1, schedules its reminder and checks the alarm time. It then replays the alarm into the receiver
 * and the notification service, cancels the alarm and replays a boot broadcast to see the same
 * alarm re-armed. The festival() and callback() helpers turn the callback-style REST clients into
 * blocking calls by polling an AtomicReference.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.LoginResponse;
import com.dordanex.services.reminders.ReminderBootBroadcastReceiver;
import com.dordanex.services.reminders.ReminderBootService;
import com.dordanex.services.reminders.ReminderBroadcastReceiver;
import com.dordanex.services.reminders.ReminderNotificationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.client.Response;

/** A festival reminder armed by ExperienceScheduler fires a notification that opens the festival, and is re-armed at boot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /** Festival 1 as the stand-in serves it to ana. */
    static Festival festival() {
        // One reference serves both calls. It is reset to null between them so the second wait
        // does not return early on the login response.
        AtomicReference<Object> got = new AtomicReference<>();
        DordanexApplication.getAppComponent().getPublicService().loginEmailUser(AppConstants.APP_ID, "YOUR_CLIENT_ID",
                "ana@example.com", "secret123", "", "", "ES", callback(got));
        TestApi.waitFor(() -> got.get() != null);
        // The saved session supplies the access token that the festival request passes.
        DordanexApplication.getAppComponent().getAuthStore().saveSession((LoginResponse) got.get());
        got.set(null);
        DordanexApplication.getAppComponent().getPrivateService().getFestivalInformation(AppConstants.APP_ID, 1,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), callback(got));
        TestApi.waitFor(() -> got.get() != null);
        return (Festival) got.get();
    }

    /**
     * Stores the success value for waitFor to see; an API error throws an AssertionError carrying
     * the server's message.
     */
    static ApiCallback callback(AtomicReference<Object> got) {
        return new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                got.set(o);
            }

            @Override
            public void handleError(ErrorResponse error) {
                throw new AssertionError(error.getMessage());
            }
        };
    }

    @Test
    public void festivalReminderFiresANotificationAndIsRearmedAtBoot() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Festival festival = festival();

        DordanexApplication.getMapManager().scheduleFestivalReminder(festival);
        // The next scheduled alarm is taken as the reminder's alarm.
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The expected time is one calendar day before the festival start in the default time
        // zone, e.g. a start on the 15th at 20:00 gives the 14th at 20:00.
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.setTime(festival.getStartDate());
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(dayBefore.getTimeInMillis(), alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

        // Replays the alarm: the receiver first, then the notification service's work on the same
        // intent.
        new ReminderBroadcastReceiver().onReceive(app, fired);
        LocationTrackingTest.runWork(ReminderNotificationService.class, fired);
        TestApi.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(festival.getName(), shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's channel must have been created, since notifications on API 26 and
        // above need one.
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        assertEquals(FestivalDetailActivity.class.getName(), TestApi.tap(shown).getComponent().getClassName());

        // Cancelling leaves no alarms at all, so whatever alarm follows the boot replay must have
        // been re-armed by it.
        alarms.cancel(alarm.operation);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new ReminderBootBroadcastReceiver().onReceive(app, boot);
        LocationTrackingTest.runWork(ReminderBootService.class, boot);
        assertEquals(alarm.triggerAtTime, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }
}
