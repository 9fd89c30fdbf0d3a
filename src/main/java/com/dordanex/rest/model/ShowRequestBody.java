package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

/**
 * Serialised as a JSON request body. id_app is taken from AppConstants.APP_ID when the object is
 * built, not passed in by the caller.
 */
public class ShowRequestBody {
    @SerializedName("id_app")
    protected int appId = AppConstants.APP_ID;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("show_id")
    protected int showId;

    public ShowRequestBody(int showId, String accessToken) {
        this.accessToken = accessToken;
        this.showId = showId;
    }
}
