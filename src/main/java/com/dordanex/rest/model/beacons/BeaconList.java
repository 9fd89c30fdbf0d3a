/*
 * Base for beacon responses that Gson fills with one uuid, a status string and the list of
 * beacons.
 */
package com.dordanex.rest.model.beacons;

import com.dordanex.model.beacons.Beacon;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class BeaconList<T extends Beacon> {

    @SerializedName("uuid")
    protected String uuid;

    @SerializedName("status")
    protected String status;

    @SerializedName("beacons")
    protected ArrayList<T> beacons;

    /**
     * Needs a non-null status, and only the exact string "enabled" counts.
     */
    public boolean isEnabled() {
        return status.equals("enabled");
    }

    /**
     * Writes the list's uuid into every beacon on each call, then returns that same list.
     */
    public ArrayList<T> getBeacons() {
        for (T beacon : beacons) {
            beacon.setUuid(uuid);
        }
        return beacons;
    }

}
