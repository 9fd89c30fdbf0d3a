package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

/**
 * Serialised as a JSON request body. id_app comes from AppConstants.APP_ID when the object is
 * built, not from the caller.
 */
public class ArtistRequest {
    @SerializedName("id_app")
    protected int appId = AppConstants.APP_ID;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("artist_id")
    protected int artistId;

    public ArtistRequest(int artistId, String accessToken) {
        this.accessToken = accessToken;
        this.artistId = artistId;
    }
}
