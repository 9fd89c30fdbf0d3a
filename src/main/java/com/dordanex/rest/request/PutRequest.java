/*
 * Wraps PUT and DELETE requests whose body is a JSON object. The constructor parses the body into
 * a JSONObject, put and remove edit that object directly instead of the params map, and build
 * serialises it back as an application/json UTF-8 body under the original method. A body that does
 * not parse as a JSON object is reported with its URL and fails construction with
 * RequestException.
 */
package com.dordanex.rest.request;

import com.reporting.errors.ErrorReporter;
import android.util.Log;

import com.dordanex.rest.request.exceptions.RequestException;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PutRequest extends RequestWrapper {
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Takes the place of the base params map, which this class never fills.
     */
    JSONObject body;

    protected PutRequest(Request request) throws RequestException {
        super(request);
        parseBody();
    }

    @Override
    public Request build() {
        RequestBody body = RequestBody.create(JSON_TYPE, this.body.toString());
        builder.method(request.method(), body);
        return builder.build();
    }

    @Override
    public void put(String key, String value) throws RequestException {
        try {
            // put replaces an existing key, so the remove-then-put done by callers leaves the same
            // single entry.
            body.put(key, value);
        } catch (JSONException e) {
            ErrorReporter.log(Log.ERROR, "PutRequest error", "JSONException when trying to update parameter. Url: " + request.urlString() + ". Param Key: " + key);
            throw new RequestException();
        }
    }

    @Override
    public void remove(String key) {
        body.remove(key);
    }

    protected void parseBody() throws RequestException {
        try {
            String bodyJson = readBody(request);
            body = new JSONObject(bodyJson);
        } catch (JSONException e) {
            ErrorReporter.log(Log.ERROR, "PutRequest error", "JSONException when trying to decode body. Url: " + request.urlString());
            throw new RequestException();
        }
    }
}
