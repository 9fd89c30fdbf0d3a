package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens answered by the login, sign-up and token refresh calls. expires_in is the token's
 * lifetime in seconds.
 */
public class LoginResponse {
    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("refresh_token")
    protected String refreshToken;

    @SerializedName("expires_in")
    protected long expiresIn;

    @SerializedName("id_user")
    protected int userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public int getUserId() {
        return userId;
    }
}
