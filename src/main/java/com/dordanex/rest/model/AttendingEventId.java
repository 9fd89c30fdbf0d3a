/*
 * Holds one event id, mapped from JSON id_event and parcelable through Parceler.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AttendingEventId {
    @SerializedName("id_event")
    protected int nIdEvent;

    public int getEventId() {
        return nIdEvent;
    }
}
