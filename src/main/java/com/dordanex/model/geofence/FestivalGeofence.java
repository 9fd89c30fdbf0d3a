/*
 * Holds one festival geofence as Gson fills it from the API's snake_case JSON keys through the
 * SerializedName annotations. The class has only getters, so its fields are set solely by
 * deserialisation.
 */
package com.dordanex.model.geofence;

import com.google.gson.annotations.SerializedName;

/**
 * A geofence around one place of a festival, as the API lists it.
 */
public class FestivalGeofence {

    @SerializedName("id_geofence")
    protected int nIdGeofence;

    @SerializedName("id_festival")
    protected int nIdFestival;

    @SerializedName("id_place")
    protected int nIdPlace;

    @SerializedName("latitude")
    protected double dLatitude;

    @SerializedName("longitude")
    protected double dLongitude;

    /**
     * The radius is read as a float, unlike the int radius of the location model's Geofence.
     */
    @SerializedName("radius")
    protected float fRadius;

    public int getIdGeofence() {
        return nIdGeofence;
    }

    public int getIdFestival() {
        return nIdFestival;
    }

    public int getIdPlace() {
        return nIdPlace;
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
