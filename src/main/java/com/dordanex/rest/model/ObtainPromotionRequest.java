/*
 * Body of the PUT to /me/promotions, sent as the JSON keys id_promotion and access_token; the
 * server answers with a UserPromotion.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class ObtainPromotionRequest {

    @SerializedName("id_promotion")
    protected int idPromotion;

    @SerializedName("access_token")
    protected String accessToken;

    public ObtainPromotionRequest(int idPromotion, String accessToken) {
        this.idPromotion = idPromotion;
        this.accessToken = accessToken;
    }

}
