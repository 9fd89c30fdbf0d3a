package com.dordanex.rest.model.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * The analytics server's answer to a session start or a logged event.
 */
public class SessionResponse {
    @SerializedName("id_session")
    protected String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
