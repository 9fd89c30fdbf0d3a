/*
 * Keeps a static list of listeners and a lazily created shared instance. Each broadcast checks
 * connectivity once and passes that one result to every listener in turn. The static list holds
 * its listeners until they are removed.
 */
package com.dordanex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives CONNECTIVITY_ACTION broadcasts and tells every registered listener whether a network is
 * now available. The listeners are shared by all instances.
 */
public class NetworkManager extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean isNetworkAvailable);
    }

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners while onReceive iterates; that
     * loop sees the list as it was when it began.
     */
    private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();

    private static volatile NetworkManager instance;

    /**
     * The volatile field and the second null check inside the lock make concurrent first calls
     * create a single instance.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public static void addListener(NetworkStateListener listener) {
        // Duplicates are found by equals, so adding a listener twice still notifies it once per
        // broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * False when there is no active network as well as when it is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Queried anew on each call; nothing is cached.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = isNetworkAvailable(context);
        for (NetworkStateListener listener : listeners) {
            listener.onNetworkStateChanged(available);
        }
    }
}
