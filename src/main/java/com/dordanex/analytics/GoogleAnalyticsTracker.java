/*
 * Wraps one Google Analytics tracker created from a tracking id and sends screen-view and event
 * hits through it. The constructor configures the shared analytics instance and the tracker; after
 * that, trackScreen and trackEvent each send one hit unless enabled is false.
 */
package com.dordanex.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTracker {
    protected GoogleAnalytics tracker;
    protected Tracker defaultTracker;
    protected boolean enabled = true;

    public GoogleAnalyticsTracker(Application app, String trackingId) {
        tracker = GoogleAnalytics.getInstance(app);
        // Queued hits are dispatched every 1800 seconds.
        tracker.setLocalDispatchPeriod(1800);

        defaultTracker = tracker.newTracker(trackingId);
        defaultTracker.enableExceptionReporting(true);
        defaultTracker.enableAdvertisingIdCollection(true);
        // Automatic activity tracking is off, so screen views are recorded only through
        // trackScreen.
        defaultTracker.enableAutoActivityTracking(false);
    }

    public void setUserId(String guid) {
        defaultTracker.set("&uid", guid);
    }

    public void trackScreen(String name) {
        if (!enabled) {
            return;
        }

        // The screen name stays set on the tracker, so later hits from it carry this name too.
        defaultTracker.setScreenName(name);
        defaultTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action) {
        if (!enabled) {
            return;
        }

        defaultTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("dordanex-android-app")
                        .setAction(category)
                        .setLabel(action)
                        .build()
        );
    }
}
