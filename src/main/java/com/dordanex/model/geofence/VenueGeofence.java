/*
 * Holds one venue geofence filled by Gson from the API's JSON keys named in the SerializedName
 * annotations. With no setters or constructor, reflection is what sets its fields; it mirrors
 * FestivalGeofence but ties the area to a venue.
 */
package com.dordanex.model.geofence;

import com.google.gson.annotations.SerializedName;

/**
 * A venue's geofence as the API lists it.
 */
public class VenueGeofence {

    @SerializedName("id_geofence")
    protected int nIdGeofence;

    @SerializedName("id_venue")
    protected int nIdVenue;

    @SerializedName("latitude")
    protected double dLatitude;

    @SerializedName("longitude")
    protected double dLongitude;

    @SerializedName("radius")
    protected float fRadius;

    public int getIdGeofence() {
        return nIdGeofence;
    }

    public int getIdVenue() {
        return nIdVenue;
    }

    public double getLatitude() {
        return dLatitude;
    }

    public double getLongitude() {
        return dLongitude;
    }

    public float getRadius() {
        return fRadius;
    }
}
