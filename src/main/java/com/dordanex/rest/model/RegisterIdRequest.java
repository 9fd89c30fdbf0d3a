/*
 * Body of the PUT to /users/register-id, which Gson writes with the key named in each annotation.
 */
package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.google.gson.annotations.SerializedName;

public class RegisterIdRequest {

    /**
     * Always AppConstants.APP_ID, because the constructor does not touch it.
     */
    @SerializedName("id_app")
    protected int idApp = AppConstants.APP_ID;

    @SerializedName("register_id")
    protected String registerId;

    @SerializedName("pushy_id")
    protected String pushyId;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("country")
    protected String country;

    /**
     * The constructor fixes this to "android" rather than taking it as an argument, so every
     * request reports that platform.
     */
    @SerializedName("platform")
    protected String platform;

    public RegisterIdRequest(String registerId, String pushyId, String accessToken, String country) {
        this.registerId = registerId;
        this.pushyId = pushyId;
        this.accessToken = accessToken;
        this.country = country;
        this.platform = "android";
    }

}
