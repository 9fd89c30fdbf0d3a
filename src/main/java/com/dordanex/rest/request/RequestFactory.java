/*
 * Chooses the request wrapper by HTTP method, compared case-sensitively. GET edits the query
 * string, PUT and DELETE edit a JSON body, and POST edits a form body; any other method throws
 * RuntimeException rather than RequestException.
 */
package com.dordanex.rest.request;

import com.dordanex.rest.request.exceptions.RequestException;
import com.squareup.okhttp.Request;

public class RequestFactory {
    public static RequestWrapper create(Request request) throws RequestException {
        String method = request.method();
        if (method.equals("GET")) {
            return new GetRequest(request);
        } else if (method.equals("PUT") || method.equals("DELETE")) {
            return new PutRequest(request);
        } else if (method.equals("POST")) {
            return new PostRequest(request);
        } else {
            throw new RuntimeException("Request method not implemented: " + method);
        }
    }
}
