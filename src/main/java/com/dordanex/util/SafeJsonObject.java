package com.dordanex.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose *OrNull getters give null for a missing, null or unreadable value instead of
 * throwing.
 */
public class SafeJsonObject extends JSONObject {

    public SafeJsonObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Numbers and numeric strings are read as ints.
     */
    public Integer getIntOrNull(String name) {
        if (!has(name) || isNull(name)) {
            return null;
        }
        try {
            return getInt(name);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getStringOrNull(String name) {
        if (!has(name) || isNull(name)) {
            return null;
        }
        try {
            return getString(name);
        } catch (JSONException e) {
            return null;
        }
    }
}
