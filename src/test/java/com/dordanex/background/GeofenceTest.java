/*
 * Drives the geofencing receivers and JobIntentServices directly inside Robolectric, against the
 * API server that TestApi starts once per class. A location fix and a refresh job fill the fence
 * cache, and hand-built Play services intents deliver dwell and exit transitions. The shadow
 * broadcast list and the shadow AlarmManager show each hop from receiver to service to alarm. Each
 * test sets up its state through the application's managers and runs the service work
 * synchronously with LocationTrackingTest.runWork. Where the code under test may finish after that
 * call returns, the test polls with TestApi.waitFor.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.model.location.Geofence;
import com.dordanex.services.app.AppUpdateBroadcastReceiver;
import com.dordanex.services.app.AppUpdateService;
import com.dordanex.services.geofencing.GeofenceExitBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceExitNotificationService;
import com.dordanex.services.geofencing.GeofenceSyncBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceSyncService;
import com.dordanex.services.geofencing.GeofenceTransitionBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceTransitionsIntentService;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceUpdateService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Fences loaded from the stand-in and registered; Play services transitions enter, exit (+90 s alarm) and sync. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    /**
     * Request id of venue 1's fence. The same JSON string serves as the registration key, the
     * cache request id and the sync extra, so the assertions compare it character for character.
     */
    static final String VENUE_1 = "{\"id_venue\":1,\"id_geofence\":1}";

    Application app;
    AlarmManager alarms;

    /**
     * Runs once before any test, so the server is up before the services reach it.
     */
    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Before
    public void setUp() {
        // Robolectric builds a fresh application for every test, so the application and its
        // AlarmManager are read again here instead of being held statically.
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The intent Play services sends through the geofence PendingIntent (the extras GeofencingEvent.fromIntent reads). */
    Intent playServicesTransition(int transition, String requestId) {
        // Writes one Geofence from the venue manager into a Parcel and keeps its marshalled bytes,
        // the byte[] list form that the geofence_list extra carries. The Parcel is recycled only
        // after marshall() has copied the bytes out.
        Parcel p = Parcel.obtain();
        ((Parcelable) DordanexApplication.getVenueManager().buildGeofence(requestId, 41.379, 2.18, 150)).writeToParcel(p, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(p.marshall());
        p.recycle();
        Intent intent = new Intent(app, GeofenceTransitionBroadcastReceiver.class);
        intent.putExtra("com.google.android.location.intent.extra.transition", transition);
        intent.putExtra("com.google.android.location.intent.extra.geofence_list", list);
        // The receiver is called by hand, as the broadcast would reach it, and the intent is
        // returned so the caller can run the service work on the same intent.
        new GeofenceTransitionBroadcastReceiver().onReceive(app, intent);
        return intent;
    }

    /**
     * Keeps only explicit broadcasts aimed at the given receiver class, so intents without a
     * component never match.
     */
    List<Intent> sent(Class<?> receiver) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getComponent() != null && receiver.getName().equals(i.getComponent().getClassName()))
                .collect(Collectors.toList());
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the receiver, or null while
     * there is none, which lets callers poll it with waitFor.
     */
    ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (receiver.getName().equals(i.getComponent().getClassName())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void updateStoresTheStandInFencesAndSyncsARegisteredOneStillInside() {
        // The last location and a registered venue are both set before the update runs, so the
        // update has a position to rank fences by and a registered fence to sync.
        Location atVenue = new Location("fused");
        atVenue.setLatitude(41.3791);
        atVenue.setLongitude(2.1801);
        DordanexApplication.getEventManager().onLocationChanged(atVenue);
        DordanexApplication.getVenueManager().markRegistered(VENUE_1);

        // The refresh job stores the fences and sends a sync broadcast for the registered fence;
        // the broadcast is polled for because it may arrive after runWork returns.
        LocationTrackingTest.runWork(GeofenceUpdateService.class, new Intent(app, GeofenceUpdateBroadcastReceiver.class));
        TestApi.waitFor(() -> !sent(GeofenceSyncBroadcastReceiver.class).isEmpty());

        // Asks for the nearest 15 fences around the fix. The server yields four, with venue 1
        // first as the closest and a festival-place fence among them.
        List<String> stored = DordanexApplication.getCacheManager().getNearestGeofences(41.3791, 2.1801, 15)
                .stream().map(Geofence::getRequestId).collect(Collectors.toList());
        assertEquals(4, stored.size());
        assertEquals(VENUE_1, stored.get(0));
        assertTrue(stored.contains("{\"id_festival\":1,\"id_place\":1,\"id_geofence\":3}"));
        // The update has re-armed its own refresh alarm.
        assertNotNull(alarmFor(GeofenceUpdateBroadcastReceiver.class));
        Intent sync = sent(GeofenceSyncBroadcastReceiver.class).get(0);
        assertEquals(VENUE_1, sync.getStringExtra("dordanex_geofence_request_id"));
        // The sync runs while the stored fix is still next to the fence, so venue 1 stays
        // registered.
        LocationTrackingTest.runWork(GeofenceSyncService.class, sync);
        assertTrue(DordanexApplication.getVenueManager().isRegistered(VENUE_1));
    }

    @Test
    public void theAppUpdateJobEndsOnlyOnceTheFencesAreStored() throws Exception {
        Location atVenue = new Location("fused");
        atVenue.setLatitude(41.3791);
        atVenue.setLongitude(2.1801);
        DordanexApplication.getEventManager().onLocationChanged(atVenue);

        // JobIntentService runs onHandleWork on a worker thread; the job ends when it returns.
        JobIntentService service = Robolectric.buildService(AppUpdateService.class).create().get();
        // onHandleWork is protected in JobIntentService, so it is looked up on the base class and
        // made accessible.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // Running the work on a separate thread lets the test wait on job.isAlive(). The fence
        // count is read only after onHandleWork has returned, so fences stored after that return
        // would make it fail.
        Thread job = new Thread(() -> {
            try {
                work.invoke(service, new Intent(app, AppUpdateBroadcastReceiver.class));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        job.start();
        TestApi.waitFor(() -> !job.isAlive());
        assertEquals(4, DordanexApplication.getCacheManager().getNearestGeofences(41.3791, 2.1801, 15).size());
    }

    @Test
    public void dwellRegistersTheFenceAndExitArmsTheExitAlarmThatUnregistersIt() {
        // A dwell transition, passed through the receiver and then the service, registers venue 1.
        LocationTrackingTest.runWork(GeofenceTransitionsIntentService.class,
                playServicesTransition(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL, VENUE_1));
        assertTrue(DordanexApplication.getVenueManager().isRegistered(VENUE_1));

        // Taken just before the exit so the alarm time can be bounded. For example, before =
        // 1000000 needs triggerAtTime in [1090000, 1100000), which is 90 s later with under 10 s
        // of slack.
        long before = System.currentTimeMillis();
        LocationTrackingTest.runWork(GeofenceTransitionsIntentService.class,
                playServicesTransition(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT, VENUE_1));
        TestApi.waitFor(() -> alarmFor(GeofenceExitBroadcastReceiver.class) != null);
        ScheduledAlarm exit = alarmFor(GeofenceExitBroadcastReceiver.class);
        assertTrue(exit.triggerAtTime >= before + 90000 && exit.triggerAtTime < before + 100000);
        Intent fired = shadowOf(exit.operation).getSavedIntent();
        // The exit alarm's intent carries id_venue 1 for the fence that was left.
        assertEquals(1, fired.getIntExtra("id_venue", -1));

        // The alarm is fired by hand: first the receiver, then the notification service's work on
        // the same intent, which unregisters venue 1.
        new GeofenceExitBroadcastReceiver().onReceive(app, fired);
        LocationTrackingTest.runWork(GeofenceExitNotificationService.class, fired);
        assertFalse(DordanexApplication.getVenueManager().isRegistered(VENUE_1));
    }

    @Test
    public void aPlayServicesErrorEventRegistersNothing() {
        Intent failed = playServicesTransition(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL, VENUE_1);
        // The receiver already ran inside playServicesTransition without the error extra, so only
        // the service sees it; with the extra set, the dwell registers nothing.
        failed.putExtra("gms_error_code", 1000);
        LocationTrackingTest.runWork(GeofenceTransitionsIntentService.class, failed);
        assertFalse(DordanexApplication.getVenueManager().isRegistered(VENUE_1));
    }
}
