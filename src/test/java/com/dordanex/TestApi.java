package com.dordanex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.api.TestServer;

/**
 * The API stand-in that the tests run in-process, and the waiting that its answers need.
 */
public final class TestApi {

    private static TestServer server;

    private TestApi() {
    }

    /** Starts the stand-in once and points the app's setting at it (before AppConstants loads). */
    public static synchronized TestServer server() {
        if (server == null) {
            try {
                server = TestServer.start(new TestServer(), 0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("dordanex.api.url", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds: the app's HTTP calls answer on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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
