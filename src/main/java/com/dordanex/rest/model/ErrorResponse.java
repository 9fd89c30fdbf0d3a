/*
 * Error body from the API, filled by Gson from the status, code and message keys and turned into
 * an Android string resource for display. The constructor sets only the message, so code stays 0
 * and status stays null.
 */
package com.dordanex.rest.model;

import com.antfluence.fortfestival.R;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public ErrorResponse(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Picks a message by exact code: 401, 403, 405, 410 and 500 each get their own string, and
     * every other value, including the 0 the constructor leaves, gives error_unknown.
     */
    public int getErrorStringRes() {
        if (403 == code) {
            return R.string.landing_error_facebook_credentials;
        } else if (405 == code) {
            return R.string.error_user_already_exists;
        } else if (410 == code) {
            return R.string.error_user_deleted;
        } else if (500 == code) {
            return R.string.error_login_failed;
        } else if (401 == code) {
            return R.string.error_unauthorized_user;
        }
        return R.string.error_unknown;
    }

}
