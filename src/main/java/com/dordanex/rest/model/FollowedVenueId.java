/*
 * Holds one venue id, mapped from JSON id_venue and parcelable through Parceler.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FollowedVenueId {
    @SerializedName("id_venue")
    protected int nIdVenue;

    public int getVenueId() {
        return nIdVenue;
    }
}
