/*
 * Wraps a form-encoded POST request. The body is read as text and split on '&' and '=' into a map
 * whose keys and values stay URL-encoded. build decodes each pair and lets FormEncodingBuilder
 * encode it again into a new body sent with the original method.
 */
package com.dordanex.rest.request;

import com.reporting.errors.ErrorReporter;
import com.dordanex.rest.request.exceptions.RequestException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PostRequest extends RequestWrapper {
    protected PostRequest(Request request) throws RequestException {
        super(request);
        parseBody();
    }

    @Override
    public Request build() {
        builder.method(request.method(), buildFormBody().build());
        return builder.build();
    }

    protected void parseBody() throws RequestException {
        params = new HashMap<String, String>();
        String body = readBody(request);
        String[] tokens = body.split("[&]");
        for (String token : tokens) {
            // Empty tokens, as from an empty body or a doubled '&', are skipped.
            if (token.isEmpty()) {
                continue;
            }
            String[] param = token.split("[=]", 2);
            params.put(param[0], param.length > 1 ? param[1] : "");
        }
    }

    protected FormEncodingBuilder buildFormBody() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addField(builder, entry.getKey(), entry.getValue());
        }
        return builder;
    }

    protected void addField(FormEncodingBuilder builder, String key, String value) {
        try {
            // Stored values are still encoded, so they are decoded here before the builder encodes
            // them; for example, a%20b becomes 'a b' and is re-encoded by the builder. If decoding
            // reports an unsupported charset, the raw strings are added instead.
            builder.add(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ErrorReporter.logException(ex);
            builder.add(key, value);
        }
    }
}
