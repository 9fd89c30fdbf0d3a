package com.dordanex.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.dordanex.DordanexApplication;
import com.dordanex.model.beacons.Beacon;
import com.reporting.errors.ErrorReporter;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

import java.util.ArrayList;

/**
 * Device radio helpers of the application: the beacon scan (Bluetooth is switched on while beacons
 * are monitored, and off again when the app switched it on and the last beacon is gone) and the
 * Bluetooth, location and Wi-Fi statuses reported to analytics. The statuses are read by
 * refreshStatuses.
 */
public class AppUtils {

    public enum Status {
        ENABLED, DISABLED, UNAVAILABLE
    }

    protected final Context context;

    /** True while Bluetooth is on because startBeaconScan switched it on. */
    protected boolean bluetoothEnabledByApp = false;

    protected Status bluetoothStatus = Status.UNAVAILABLE;
    protected Status locationStatus = Status.UNAVAILABLE;
    protected Status wifiStatus = Status.UNAVAILABLE;

    public AppUtils(Context context) {
        this.context = context;
        refreshStatuses();
    }

    /**
     * Beacons can only be seen with Bluetooth on, so it is switched on when it is off.
     */
    public void startBeaconScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            if (!adapter.isEnabled() && adapter.enable()) {
                bluetoothEnabledByApp = true;
            }
        } catch (SecurityException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Stops monitoring every beacon region, so that a new beacon list replaces the old one.
     */
    public void clearBeacons() {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
        for (Region region : new ArrayList<>(beaconManager.getMonitoredRegions())) {
            if (region.getId1() == null || region.getId2() == null || region.getId3() == null) {
                continue;
            }
            DordanexApplication.getPromoterManager().removeBeacon(new Beacon(
                    region.getUniqueId(),
                    region.getId1().toUuid().toString(),
                    region.getId2().toInt(),
                    region.getId3().toInt()));
        }
    }

    /**
     * The last beacon is gone: Bluetooth goes back off when startBeaconScan switched it on.
     */
    public void onNoBeaconsMonitored() {
        if (!bluetoothEnabledByApp) {
            return;
        }
        bluetoothEnabledByApp = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            adapter.disable();
        } catch (SecurityException e) {
            ErrorReporter.logException(e);
        }
    }

    public void refreshStatuses() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothStatus = adapter == null ? Status.UNAVAILABLE : (adapter.isEnabled() ? Status.ENABLED : Status.DISABLED);

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            locationStatus = Status.UNAVAILABLE;
        } else {
            boolean on = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            locationStatus = on ? Status.ENABLED : Status.DISABLED;
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiStatus = wifiManager == null ? Status.UNAVAILABLE : (wifiManager.isWifiEnabled() ? Status.ENABLED : Status.DISABLED);
    }

    public Status getBluetoothStatus() {
        return bluetoothStatus;
    }

    public Status getLocationStatus() {
        return locationStatus;
    }

    public Status getWifiStatus() {
        return wifiStatus;
    }
}
