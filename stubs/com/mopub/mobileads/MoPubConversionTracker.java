package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for MoPub's conversion tracker (com.mopub:mopub-sdk, an ad service not used here): it
 * only logs the app open that the app reports.
 */
public class MoPubConversionTracker {

    private static final String TAG = "MoPubConversionTracker";

    public void reportAppOpen(Context context) {
        Log.i(TAG, "App open reported by " + (context != null ? context.getPackageName() : null));
    }
}
