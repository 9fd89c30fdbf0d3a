/*
 * Base for editable copies of an OkHttp request. It keeps the original request and a builder
 * started from it, and subclass constructors load the parameters into params or their own body
 * store. Callers then use put and remove to edit them, and build produces the new request.
 */
package com.dordanex.rest.request;

import com.reporting.errors.ErrorReporter;
import com.dordanex.rest.request.exceptions.RequestException;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.Map;

public abstract class RequestWrapper {
    protected Request request;
    protected Request.Builder builder;
    /**
     * Null until a subclass constructor fills it.
     */
    protected Map<String, String> params;

    protected RequestWrapper(Request request) {
        this.request = request;
        builder = this.request.newBuilder();
    }

    public abstract Request build();

    public void put(final String key, final String value) throws RequestException {
        params.put(key, value);
    }

    public void remove(final String key) {
        params.remove(key);
    }

    /**
     * Reads the whole body into memory as UTF-8 text; an IOException is reported and rethrown as
     * RequestException.
     */
    protected String readBody(Request request) throws RequestException {
        try {
            okio.Buffer buffer = new okio.Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException ex) {
            ErrorReporter.logException(ex);
            throw new RequestException();
        }
    }
}
