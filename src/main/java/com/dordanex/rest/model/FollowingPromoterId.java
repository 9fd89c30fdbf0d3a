/*
 * Holds one promoter id, mapped from JSON id_promoter and parcelable through Parceler.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FollowingPromoterId {
    @SerializedName("id_promoter")
    protected int nIdPromoter;

    public int getIdPromoter() {
        return nIdPromoter;
    }
}
