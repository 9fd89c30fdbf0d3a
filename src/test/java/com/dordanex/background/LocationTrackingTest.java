/*
 * Checks the fused-location path in Robolectric. A LocationResult intent goes to the location
 * receiver, the update service's work runs synchronously, and the test then reads back the stored
 * fix and the geofence transition broadcast that follows. Its static helpers runWork and
 * locationResult are also used by the geofence and reminder tests.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.services.geofencing.GeofenceTransitionBroadcastReceiver;
import com.dordanex.services.location.LocationBroadcastReceiver;
import com.dordanex.services.location.LocationUpdateService;
import com.google.android.gms.location.LocationResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Collections;

/** A fused location result reaches LocationUpdateService, which stores the fix and re-checks the fences. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /** Runs a JobIntentService's work as JobScheduler would after the receiver enqueued the intent. */
    static void runWork(Class<? extends JobIntentService> service, Intent intent) {
        try {
            // onHandleWork is protected, so it is fetched from JobIntentService itself and made
            // accessible. A fresh service is built on every call.
            Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            work.invoke(Robolectric.buildService(service).create().get(), intent);
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // inside the work also fails the test here as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** The intent the fused location provider sends through LocationTracker's PendingIntent. */
    static Intent locationResult(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // A single fix from the "fused" provider is wrapped in a one-element LocationResult under
        // the fused provider's extra key. The receiver is called directly and the same intent is
        // returned for runWork.
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Intent intent = new Intent(app, LocationBroadcastReceiver.class);
        intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix)));
        new LocationBroadcastReceiver().onReceive(app, intent);
        return intent;
    }

    @Test
    public void locationResultIsStoredAndFencesRechecked() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // One cached fence is centred at 41.379, 2.18 with radius 150. The fix below at 41.3792,
        // 2.1801 lies about 24 m away (0.0002° of latitude is about 22 m and 0.0001° of longitude
        // about 8 m), well inside the fence.
        DordanexApplication.getCacheManager().saveGeofence("{\"id_venue\":1,\"id_geofence\":1}", 41.379, 2.18, 150);

        runWork(LocationUpdateService.class, locationResult(41.3792, 2.1801));

        Location stored = DordanexApplication.getEventManager().getLastLocation();
        // A tolerance of 1e-6 degrees is far below the 1e-4 steps that separate the coordinates
        // used here.
        assertEquals(41.3792, stored.getLatitude(), 1e-6);
        assertEquals(2.1801, stored.getLongitude(), 1e-6);
        // The transition broadcast may come after runWork returns, so the test polls for it before
        // reading.
        TestApi.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                GeofenceTransitionBroadcastReceiver.class.getName().equals(i.getComponent().getClassName())));
        // Only the newest broadcast is inspected. Its request id is matched by substring because
        // it is a JSON string whose other fields are not fixed here.
        Intent enter = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(1, enter.getIntExtra("dordanex_geofence_transition", -1));
        assertTrue(enter.getStringExtra("dordanex_geofence_request_id").contains("\"id_venue\":1"));
    }
}
