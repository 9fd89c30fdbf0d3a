/*
 * Wraps a GET request whose parameters live in the URL query string. The constructor splits the
 * URL at '?' into a base URL and a map of raw, still-encoded values, and build joins them back
 * with '&' onto the base.
 */
package com.dordanex.rest.request;

import android.text.TextUtils;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRequest extends RequestWrapper {
    protected String baseUrl;

    protected GetRequest(Request request) {
        super(request);

        String[] url = this.request.urlString().split("[?]");
        baseUrl = url[0];
        if (url.length > 1) {
            parseQuery(url[1]);
        } else {
            // With no query string the map starts empty, so put and remove still work.
            params = new HashMap<String, String>();
        }
    }

    @Override
    public Request build() {
        // Parameter order follows HashMap iteration and may differ from the original, and a '?' is
        // appended even for an empty map. For example, a=1&b=2 with b removed builds base?a=1.
        builder.url(baseUrl + "?" + encodeQuery());
        return builder.build();
    }

    protected void parseQuery(String queryString) {
        params = new HashMap<String, String>();
        String[] tokens = queryString.split("[&]");
        for (String token : tokens) {
            String[] param = token.split("[=]", 2);
            // A token without '=' maps to an empty value, and limit 2 keeps later '=' inside the
            // value, so x=a=b gives x mapped to a=b. A repeated key keeps its last value.
            params.put(param[0], param.length > 1 ? param[1] : "");
        }
    }

    protected String encodeQuery() {
        List<String> items = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            items.add(entry.getKey() + "=" + entry.getValue());
        }
        return TextUtils.join("&", items);
    }
}
