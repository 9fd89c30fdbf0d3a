/*
 * Holds one beacon's identity, a UUID with major and minor numbers plus a zone name, filled by
 * Gson from JSON and copied by Parceler. It tells venue beacons from festival beacons by comparing
 * the UUID with two fixed constants.
 */
package com.dordanex.model.beacons;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Beacon
{
    protected String sUuid;

    @SerializedName("major") protected int nMajor;

    @SerializedName("minor") protected int nMinor;

    @SerializedName("zone_name") protected String sIdentifier;

    public Beacon()
    {
        // should be parceler instantiated
    }

    public Beacon(String sIdentifier, String sUuid, int nMajor, int nMinor)
    {
        this.sIdentifier = sIdentifier;
        this.sUuid = sUuid;
        this.nMajor = nMajor;
        this.nMinor = nMinor;
    }

    public void setUuid(String sUuid)
    {
        this.sUuid = sUuid;
    }

    public String getIdentifier()
    {
        return this.sIdentifier;
    }

    public String getUuid()
    {
        return this.sUuid;
    }

    public int getMajor()
    {
        return this.nMajor;
    }

    public int getMinor()
    {
        return this.nMinor;
    }

    protected static final String VENUE_UUID = "c2572358-ce5a-11e5-ab30-625662870761";

    protected static final String FESTIVAL_UUID = "c2572b6e-ce5a-11e5-ab30-625662870761";

    /**
     * BeaconFestival.VENUE_UUID resolves to the constant declared here, inherited through
     * BeaconFestival; sUuid must be set, since calling equals on a null UUID throws
     * NullPointerException.
     */
    public boolean isVenueBeacon()
    {
        return this.sUuid.equals(BeaconFestival.VENUE_UUID);
    }

    public boolean isFestivalBeacon()
    {
        return this.sUuid.equals(BeaconFestival.FESTIVAL_UUID);
    }
}
