package com.reporting.errors;

import android.util.Log;

/**
 * Stand-in for the crash reporter (Crashlytics/Fabric, not served by the registry): it logs what it is
 * given through android.util.Log and keeps the user id and e-mail it is told.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private static String userIdentifier;

    private static String userEmail;

    private ErrorReporter() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "user " + userIdentifier + " <" + userEmail + ">", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }
}
