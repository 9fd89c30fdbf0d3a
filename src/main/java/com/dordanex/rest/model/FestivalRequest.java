package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

/**
 * Serialised as a JSON request body. id_app comes from AppConstants.APP_ID when the object is
 * built, not from the caller.
 */
public class FestivalRequest {
    @SerializedName("id_app")
    protected int appId = AppConstants.APP_ID;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("festival_id")
    protected int festivalId;

    public FestivalRequest(int festivalId, String accessToken) {
        this.accessToken = accessToken;
        this.festivalId = festivalId;
    }
}
