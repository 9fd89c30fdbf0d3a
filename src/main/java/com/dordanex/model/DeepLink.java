package com.dordanex.model;

import com.reporting.errors.ErrorReporter;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DeepLink {
    protected Uri uri;

    public DeepLink(String sLocationData) {
        uri = Uri.parse(sLocationData);
    }

    public String getPrimaryId() {
        if(isAppScheme()) {
            return uri.getHost();
        } else {
            return uri.getPathSegments().get(0);
        }
    }

    public String getSecondaryId() {
        if(isAppScheme()) {
            return uri.getPathSegments().get(0);
        } else {
            return uri.getPathSegments().get(1);
        }
    }

    public int getIntId() {
        // Stays -1 when the secondary id is not a decimal int, such as "abc"; the parse failure is
        // logged rather than thrown.
        int nObjectId = -1;

        try {
            nObjectId = Integer.parseInt(getSecondaryId());
        } catch (NumberFormatException e) {
            ErrorReporter.logException(e);
        }

        return nObjectId;
    }

    public String getDecodedId() {
        String sObjectId = "";

        try {
            // Turns percent escapes and '+' into characters, so "DJ%20Set" becomes "DJ Set"; the
            // empty default is returned only if UTF-8 is reported unsupported.
            sObjectId = URLDecoder.decode(getSecondaryId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException(e);
        }

        return sObjectId;
    }

    public boolean isAppScheme() {
        return uri.getScheme().equals("antfluence");
    }
}
