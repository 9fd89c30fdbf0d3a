/*
 * Base activity that tracks connectivity between onStart and onStop and records a screen view on
 * each resume. While started, it is both a listener on NetworkManager and the registrant of a
 * NetworkManager receiver for connectivity broadcasts. onNetworkStateChanged compares each report
 * with the cached networkConnected flag and queues a job when the network comes back after being
 * lost.
 */
package com.dordanex.activities.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.dordanex.DordanexApplication;
import com.dordanex.services.tracking.FailedEventsUpdateService;
import com.dordanex.util.NetworkManager;

public abstract class NetworkAwareActivity extends AppCompatActivity implements NetworkManager.NetworkStateListener {

    protected NetworkManager networkReceiver;

    /**
     * cached state of network connectivity
     */
    boolean networkConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per activity instance and reused by every onStart/onStop registration pair.
        networkReceiver = new NetworkManager();
    }

    @Override
    protected void onStart() {
        super.onStart();

        NetworkManager.addListener(this);

        // handle network connectivity changes
        registerReceiver(
            networkReceiver,
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );

        // save current status
        networkConnected = NetworkManager.isNetworkAvailable(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        NetworkManager.removeListener(this);

        // Must stay paired with registerReceiver in onStart, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        DordanexApplication.getAnalyticsTracker().trackScreen(getScreenName());
    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17, so older platforms report false.
        return 17 > Build.VERSION.SDK_INT ? false : super.isDestroyed();
    }

    protected String getScreenName() {
        // The analytics name sent on each resume; by default it is the concrete class's simple
        // name, and subclasses may override it.
        return this.getClass().getSimpleName();
    }

    protected void hideKeyboard() {
        if (null != getCurrentFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isNetworkAvailable) {
        // Only a false-to-true transition queues the job; repeated "available" reports while
        // already connected do nothing.
        if ((isNetworkAvailable) && (! networkConnected)) {
            // network is back: enqueue the job that resends failed events (job id 15)
            JobIntentService.enqueueWork(
                this,
                FailedEventsUpdateService.class,
                15,
                new Intent(this, FailedEventsUpdateService.class)
            );

            networkConnected = true;
        } else if (! isNetworkAvailable) {
            networkConnected = false;
        }
    }
}
