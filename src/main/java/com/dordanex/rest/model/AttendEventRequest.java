package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

/**
 * Serialised as a JSON request body for event attendance and guest lists. guests is left out of
 * the JSON while unset.
 */
public class AttendEventRequest {
    @SerializedName("id_app")
    protected int appId = AppConstants.APP_ID;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("event_id")
    protected int eventId;

    @SerializedName("guests")
    protected Integer guests;

    public AttendEventRequest(int eventId, String accessToken) {
        this.eventId = eventId;
        this.accessToken = accessToken;
    }

    public void setGuests(Integer guests) {
        this.guests = guests;
    }
}
