/*
 * Holds a geofence as a fixed value: the constructor sets all four fields once and only getters
 * follow, so any change means building a new instance.
 */
package com.dordanex.model.location;

/**
 * A stored geofence: its request id, centre and radius in metres.
 */
public class Geofence {

    protected String sRequestId;
    protected double dLatitude;
    protected double dLongitude;
    /**
     * Whole metres, unlike the float radius of the API geofence models.
     */
    protected int nRadius;

    public Geofence(String requestId, double latitude, double longitude, int radius) {
        this.sRequestId = requestId;
        this.dLatitude = latitude;
        this.dLongitude = longitude;
        this.nRadius = radius;
    }

    public String getRequestId() {
        return sRequestId;
    }

    public double getLatitude() {
        return dLatitude;
    }

    public double getLongitude() {
        return dLongitude;
    }

    public int getRadius() {
        return nRadius;
    }
}
