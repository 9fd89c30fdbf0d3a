package com.dordanex.util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.reporting.errors.ErrorReporter;

/**
 * The Firebase Cloud Messaging token of this device (the register_id sent to the API). It is an
 * empty string, never null, while Firebase has no token yet.
 */
public class FcmTokenProvider {

    public String getToken() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            return token != null ? token : "";
        } catch (IllegalStateException e) {
            // FirebaseApp is not initialised (no Firebase configuration in the resources).
            ErrorReporter.logException(e);
            return "";
        }
    }
}
