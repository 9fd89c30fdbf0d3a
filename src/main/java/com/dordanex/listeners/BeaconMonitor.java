/*
 * Persists a list of beacon regions and the last inside/outside state reported for each, registers
 * those regions with the AltBeacon library for background monitoring, and turns enter and exit
 * callbacks into experience handling and analytics. The constructor creates the stores and library
 * objects, then loads both persisted collections before it builds the RegionBootstrap, which needs
 * the region list. addBeacon and removeBeacon keep the in-memory list, its store and the library
 * registration in step. removeBeacon also sends an exit for a region last reported as inside. When
 * Bluetooth LE is missing, the constructor returns early with enabled false, and addBeacon and
 * removeBeacon then do nothing.
 */
package com.dordanex.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.geofence2.GeofenceExperienceQuery;
import com.dordanex.util.ExperienceScheduler;
import com.dordanex.util.ObjectStore;
import com.dordanex.ui.helpers.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class BeaconMonitor implements MonitorNotifier, BootstrapNotifier {

    /**
     * Cleared only when the device lacks Bluetooth LE. In that case none of the other fields are
     * set, which is why addBeacon and removeBeacon check it first.
     */
    protected boolean enabled = true;

    /**
     * Last state reported by didDetermineStateForRegion, keyed by region unique id. exitIfInside
     * treats the value 1 as inside.
     */
    protected HashMap<String, Integer> regionStates;
    /**
     * Regions to monitor, persisted through regionStore and handed to the RegionBootstrap at
     * construction.
     */
    protected ArrayList<Region> regions;

    protected Context context;
    ObjectStore regionStore;
    ObjectStore beaconStateStore;

    protected BeaconManager beaconManager;
    protected BackgroundPowerSaver powerSaver;
    protected RegionBootstrap regionBootstrap;

    public BeaconMonitor(Context context) {

        // Without BLE support the error is reported and construction stops before any store or
        // library object is created.
        boolean beOk = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!beOk) {
            ErrorReporter.logException(new Exception("Bluetooth Low Energy not available on this device."));
            enabled = false;
            return;
        }

        this.context = context;

        beaconStateStore = new ObjectStore(context, "beacon_states");
        regionStore = new ObjectStore(context, "beacons_to_monitor");

        beaconManager = BeaconManager.getInstanceForApplication(context);
        powerSaver = new BackgroundPowerSaver(context);

        if ("wlFortFestival".equals("antfluenceIntegration")) {
            BeaconParser antfluenceBeaconParser = new BeaconParser()
                    .setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24");
            beaconManager.getBeaconParsers().clear();
            beaconManager.getBeaconParsers().add(antfluenceBeaconParser);
        } else {
            BeaconParser beaconParser = new BeaconParser()
                    .setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24");
            // The parser list is cleared before adding, so exactly one layout is used to match
            // advertisements.
            beaconManager.getBeaconParsers().clear();
            beaconManager.getBeaconParsers().add(beaconParser);
        }

        // Registers this object for enter, exit and state callbacks. Those callbacks use
        // regionStates, which is loaded just below.
        beaconManager.addMonitorNotifier(this);

        loadRegions();
        loadRegionStates();

        // Must run after loadRegions so the bootstrap starts with the persisted regions, or with
        // an empty list when nothing was stored.
        regionBootstrap = new RegionBootstrap(this, regions);
    }

    /**
     * A missing value, or a stored object that is not an ArrayList (that case is logged), yields
     * an empty list, so regions is never null afterwards.
     */
    protected void loadRegions() {
        Object stored = regionStore.load();
        if (null != stored) {
            try {
                regions = (ArrayList<Region>) stored;
                return;
            }  catch (ClassCastException e) {
                ErrorReporter.logException(e);
            }
        }
        regions = new ArrayList<>();
    }

    /**
     * Same fallback as loadRegions: no stored map, or a stored object that is not a HashMap,
     * leaves an empty map.
     */
    protected void loadRegionStates() {
        Object stored = beaconStateStore.load();
        if (null != stored) {
            try {
                regionStates = (HashMap<String, Integer>) stored;
                return;
            }  catch (ClassCastException e) {
                ErrorReporter.logException(e);
            }
        }
        regionStates = new HashMap<>();
    }

    protected void saveRegions() {
        regionStore.save(regions);
    }

    protected void saveRegionStates() {
        beaconStateStore.save(regionStates);
    }

    /**
     * Adds the region to the list, persists it, then registers it with the bootstrap and for
     * direct monitoring. A RemoteException from the last step is only logged, so the region stays
     * persisted and in the bootstrap. Adding the same beacon twice stores two entries.
     */
    public void addBeacon(Beacon beacon) {
        if (!enabled) {
            return;
        }

        Region region = toRegion(beacon);
        regions.add(region);
        saveRegions();

        regionBootstrap.addRegion(region);
        try {
            beaconManager.startMonitoringBeaconsInRegion(region);
        } catch (RemoteException e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Reverses addBeacon and also forgets the region's state. exitIfInside must run before the
     * state is removed, because it reads that state.
     */
    public void removeBeacon(Beacon beacon) {
        if (!enabled) {
            return;
        }

        Region region = toRegion(beacon);
        regions.remove(region);
        saveRegions();

        // Fire the exit manually if the user is still inside the region, then forget its state.
        exitIfInside(region);
        regionStates.remove(region.getUniqueId());
        saveRegionStates();

        regionBootstrap.removeRegion(region);
        try {
            beaconManager.stopMonitoringBeaconsInRegion(region);
        } catch (RemoteException e) {
            ErrorReporter.logException(e);
        }

        // When the last region has been removed, the application is told that no beacons are
        // monitored.
        if (!hasRegions()) {
            DordanexApplication.getInstance().appUtils.onNoBeaconsMonitored();
        }
    }

    /**
     * Calls didExitRegion only when the recorded state is 1. A region with no recorded state, or
     * with any other value, is left alone.
     */
    protected void exitIfInside(Region region) {
        if (regionStates.containsKey(region.getUniqueId())) {
            if (1 == regionStates.get(region.getUniqueId())) {
                didExitRegion(region);
            }
        }
    }

    /**
     * The unique id is the beacon identifier, and the three identifiers are UUID, major and minor.
     * UUID.fromString throws IllegalArgumentException if the beacon's uuid is not in UUID form.
     */
    protected Region toRegion(Beacon beacon) {
        return new Region(
            beacon.getIdentifier(),
            Identifier.fromUuid(UUID.fromString(beacon.getUuid())),
            Identifier.fromInt(beacon.getMajor()),
            Identifier.fromInt(beacon.getMinor())
        );
    }

    /**
     * Inverse of toRegion. The callbacks use it to recover identifier, uuid, major and minor, and
     * it expects all three identifiers to be set, as toRegion sets them.
     */
    protected Beacon toBeacon(Region region) {
        return new Beacon(
            region.getUniqueId(),
            region.getId1().toUuid().toString(),
            region.getId2().toInt(),
            region.getId3().toInt()
        );
    }

    @Override
    public Context getApplicationContext() {
        return context;
    }

    /**
     * Venue beacons pass their event experiences, and festival beacons their festival experiences,
     * to a new GeofenceExperienceHandler, and the entry is tracked with minor and major. A beacon
     * of neither kind gets only the debug notification.
     */
    @Override
    public void didEnterRegion(Region region) {
        Beacon beacon = toBeacon(region);
        GeofenceExperienceQuery experienceQuery = new GeofenceExperienceQuery();

        NotificationHelper.showDebugNotification(context, "Enter beacon: " + beacon.getIdentifier());
        GeofenceExperienceHandler experienceHandler = new GeofenceExperienceHandler(getApplicationContext());

        if (beacon.isVenueBeacon()) {
            experienceHandler.handleEventExperiences(
                    beacon.getIdentifier(),
                    experienceQuery.getEventExperiencesByBeacon(beacon.getIdentifier())
            );

            EventTracker.trackEnterVenueBeacon(
                    beacon.getMinor(),
                    beacon.getMajor()
            );
        } else if (beacon.isFestivalBeacon()) {
            experienceHandler.handleFestivalExperiences(
                    beacon.getIdentifier(),
                    experienceQuery.getFestivalExperiencesByBeacon(beacon.getIdentifier())
            );

            EventTracker.trackEnterFestivalBeacon(
                    beacon.getMinor(),
                    beacon.getMajor()
            );
        }
    }

    /**
     * Cancels experiences scheduled under this beacon's identifier, which is the key the handler
     * used when scheduling them on entry, then tracks the exit with minor and major.
     */
    @Override
    public void didExitRegion(Region region) {
        Beacon beacon = toBeacon(region);
        ExperienceScheduler mapManager = DordanexApplication.getMapManager();

        NotificationHelper.showDebugNotification(context, "Exit beacon: " + beacon.getIdentifier());

        if (beacon.isVenueBeacon()) {
            mapManager.cancelBeaconExperiences(beacon.getIdentifier());
            EventTracker.trackExitVenueBeacon(
                    beacon.getMinor(),
                    beacon.getMajor()
            );
        } else if (beacon.isFestivalBeacon()) {
            mapManager.cancelFestivalBeaconExperiences(beacon.getIdentifier());
            EventTracker.trackExitFestivalBeacon(
                    beacon.getMinor(),
                    beacon.getMajor()
            );
        }
    }

    /**
     * Each report is stored and persisted at once, so exitIfInside can use it even after the
     * process restarts.
     */
    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        regionStates.put(region.getUniqueId(), state);
        saveRegionStates();
    }

    /**
     * True while at least one region is stored. removeBeacon uses it to detect that the last
     * region is gone.
     */
    public boolean hasRegions() {
        return !regions.isEmpty();
    }

}
