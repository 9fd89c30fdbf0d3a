/*
 * Location record with ids, coordinates and address parts, filled from JSON through Gson's
 * serialized names and parcelled by Parceler.
 */
package com.dordanex.model.festivals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Fields are protected so Place$$Parcelable in this package sets them directly; Serializable also
 * lets the object travel as plain Java serialization.
 */
@Parcel
public class Place implements Serializable {

    @SerializedName("id_place")
    protected int nIdPlace;
    @SerializedName("name")
    protected String sName;
    /**
     * Coordinates are doubles read from the JSON latitude and longitude keys; a missing key leaves
     * the default 0.0.
     */
    @SerializedName("latitude")
    protected double nLatitude;
    @SerializedName("longitude")
    protected double nLongitude;
    @SerializedName("address")
    protected String sAddress;
    @SerializedName("country")
    protected String sCountry;
    @SerializedName("zip_code")
    protected String sZipCode;
    @SerializedName("street")
    protected String sStreet;
    @SerializedName("city")
    protected String sCity;
    @SerializedName("url")
    protected String sUrl;
    @SerializedName("description")
    protected String sDescription;
    @SerializedName("id_country")
    protected int nIdCountry;
    @SerializedName("state")
    protected String sState;
    @SerializedName("id_state")
    protected int nIdState;


    //<editor-folder desc="Getters">
    public int getIdPlace() {
        return nIdPlace;
    }

    public String getName() {
        return sName;
    }

    public double getLatitude() {
        return nLatitude;
    }

    public double getLongitude() {
        return nLongitude;
    }

    public String getAddress() {
        return sAddress;
    }
    //</editor-folder>
}
