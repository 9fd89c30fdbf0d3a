/*
 * JSON body for the PUT to /users/location in PrivateDordanexApiService, carrying the coordinates
 * and the access token under their Gson names.
 */
package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

public class LastKnownPositionRequest {

    /**
     * The constructor does not set this, so every request sends AppConstants.APP_ID as id_app.
     */
    @SerializedName("id_app")
    protected int idApp = AppConstants.APP_ID;

    @SerializedName("latitude")
    protected double latitude;

    @SerializedName("longitude")
    protected double longitude;

    @SerializedName("access_token")
    protected String accessToken;

    public LastKnownPositionRequest(double latitude, double longitude, String accessToken) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accessToken = accessToken;
    }

}
