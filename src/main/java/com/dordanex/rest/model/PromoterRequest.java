/*
 * Request body carrying only promoter_id and access_token, without an id_app field.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class PromoterRequest {
    @SerializedName("promoter_id")
    protected int promoterId;

    @SerializedName("access_token")
    protected String accessToken;

    public PromoterRequest(int promoterId, String accessToken) {
        this.promoterId = promoterId;
        this.accessToken = accessToken;
    }
}
