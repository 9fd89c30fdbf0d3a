/*
 * Tests the analytics session tracker against the test server's analytics endpoints. The first
 * test starts a session, waits for its id to reach preferences, and checks that a later event
 * carries that id and is also logged under the GoogleAnalytics tag. The second makes an event fail
 * so the cache manager keeps it. It then restores the service and runs the replay service, which
 * must send the event and drop it from the cache.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.analytics.EventTracker;
import com.dordanex.analytics.session.SessionTracker;
import com.dordanex.rest.DordanexRestClient;
import com.dordanex.rest.service.AnalyticsDordanexApiService;
import com.dordanex.services.tracking.FailedEventsUpdateService;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import retrofit.RestAdapter;
import standin.api.TestServer;

/** Analytics session and events at the analytics stand-in; failed events kept and replayed. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSessionTest {

    /**
     * Assigned in the class setup; recorded and both tests read the events and sessions it
     * received.
     */
    static TestServer server;

    @BeforeClass
    public static void api() {
        server = TestApi.server();
    }

    /** The last event the stand-in recorded under this name and timestamp, or null. */
    static JsonObject recorded(String event, long timestamp) {
        // Scanning from the end returns the newest match, so a repeated name and timestamp
        // resolves to the latest send.
        for (int i = server.analyticsEvents.size() - 1; i >= 0; i--) {
            JsonObject e = server.analyticsEvents.get(i);
            if (event.equals(e.get("event").getAsString()) && timestamp == e.get("timestamp").getAsLong()) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void sessionStartsAndAnEventIsSentInItToEverySink() {
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("analytics_fpd_storage", Context.MODE_PRIVATE);
        DordanexApplication.getSessionTracker().startUserSession();
        TestApi.waitFor(() -> stored.getString("session_id", null) != null);
        String sessionId = stored.getString("session_id", null);
        assertTrue(server.analyticsSessions.containsKey(sessionId));

        // Taken before sending, so the lookup matches only if the tracker stamps the event with
        // this same second.
        long now = SessionTracker.currentTimeSeconds();
        EventTracker.trackOpenCampaign(4242);
        TestApi.waitFor(() -> recorded("open_campaign", now) != null);
        JsonObject event = recorded("open_campaign", now);
        assertEquals(sessionId, event.get("id_session").getAsString());
        assertEquals(4242, event.getAsJsonObject("data").get("id_campaign").getAsInt());
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(l -> l.msg.contains("notification-opened")));
    }

    @Test
    public void eventThatFailsIsKeptAndReplayedByTheService() throws Exception {
        // The analytics server cannot be reached: the event is kept.
        Field field = DordanexRestClient.class.getDeclaredField("analyticsService");
        // The field is private, so reflection swaps it in place; the original value is kept to put
        // back later.
        field.setAccessible(true);
        DordanexRestClient client = DordanexApplication.getAppComponent();
        Object reachable = field.get(client);
        // Port 1 on the loopback address is not expected to accept connections, so each request
        // through this service fails.
        field.set(client, new RestAdapter.Builder().setEndpoint("http://127.0.0.1:1").build().create(AnalyticsDordanexApiService.class));
        // Seven seconds in the past keeps this timestamp apart from any event stamped with the
        // current second.
        long timestamp = SessionTracker.currentTimeSeconds() - 7;
        DordanexApplication.getSessionTracker().sendEvent(timestamp, "t7_replayed", "{\"id_campaign\":5}");
        TestApi.waitFor(() -> DordanexApplication.getCacheManager().hasFailedEvent("t7_replayed", timestamp));
        // The server must not have recorded the event while it was unreachable.
        assertTrue(recorded("t7_replayed", timestamp) == null);

        // Reachable again: the service sends it, and it is no longer kept.
        field.set(client, reachable);
        // The replay runs only after the reachable service is back, so its send can succeed.
        PushCampaignTest.runWork(FailedEventsUpdateService.class, new Intent());
        TestApi.waitFor(() -> !DordanexApplication.getCacheManager().hasFailedEvent("t7_replayed", timestamp));
        assertEquals(5, recorded("t7_replayed", timestamp).getAsJsonObject("data").get("id_campaign").getAsInt());
    }
}
