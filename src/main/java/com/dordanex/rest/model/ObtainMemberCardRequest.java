/*
 * Body of the member card PUT. The card id travels in the URL path, so this carries only
 * id_deep_link and access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class ObtainMemberCardRequest {

    @SerializedName("id_deep_link")
    protected String idDeepLink;

    @SerializedName("access_token")
    protected String accessToken;

    public ObtainMemberCardRequest(String idDeepLink, String accessToken) {
        this.idDeepLink = idDeepLink;
        this.accessToken = accessToken;
    }

}
