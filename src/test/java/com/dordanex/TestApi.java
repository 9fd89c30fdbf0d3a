package com.dordanex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import standin.api.TestServer;

/**
 * The API stand-in that the tests run in-process, on the free port that the build reserves and
 * hands to the app's setting (the system property dordanex.api.url), and the waiting that its
 * answers need.
 */
public final class TestApi {

    private static TestServer server;

    private TestApi() {
    }

    /**
     * Starts the stand-in once for this sandbox; null where another sandbox of this JVM runs it
     * already (the app reaches it all the same).
     */
    public static synchronized TestServer server() {
        if (server == null) {
            try {
                server = TestServer.start(new TestServer(), URI.create(AppConstants.API_URL).getPort());
            } catch (BindException e) {
                return null;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * Clicks as a user does and lets the main looper run: ButterKnife's debouncing listener turns
     * clicks back on only from a posted message.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the app's HTTP calls answer on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
