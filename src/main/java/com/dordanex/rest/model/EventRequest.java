/*
 * Request body pairing an event string with the app id taken from AppConstants.APP_ID at
 * construction.
 */
package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

public class EventRequest {
    @SerializedName("id_app")
    protected int appId = AppConstants.APP_ID;

    @SerializedName("event")
    protected String event;

    public EventRequest(String event) {
        this.event = event;
    }
}
