/*
 * OkHttp interceptor that retries a request once after a 401 response. It asks the app's
 * OAuthSession to refresh its token, rewrites the request's access_token parameter through
 * RequestFactory, and sends the rebuilt request. When the refresh or the rebuild fails, the
 * original 401 response is returned unchanged.
 */
package com.dordanex.rest.auth;

import com.dordanex.DordanexApplication;
import com.dordanex.rest.exceptions.SessionExpiredException;
import com.dordanex.rest.request.RequestFactory;
import com.dordanex.rest.request.RequestWrapper;
import com.dordanex.rest.request.exceptions.RequestException;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TokenRefreshInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response resp = chain.proceed(chain.request());
        switch (resp.code()) {
            case 401:
                Request req = rebuildWithRefreshedToken(chain.request());
                if (null == req) {
                    return resp;
                } else {
                    // The first response body is closed before proceeding again so its connection
                    // is released; the retried response is returned as-is, even if it is another
                    // 401.
                    resp.body().close();
                    return chain.proceed(req);
                }
            default:
                return resp;
        }
    }

    protected Request rebuildWithRefreshedToken(Request original) {
        OAuthSession session = DordanexApplication.getAppComponent().getAuthStore();
        try {
            session.refreshAccessToken();
        } catch (SessionExpiredException ex) {
            return null;
        }
        String newToken = session.getAccessToken();
        try {
            return withAccessToken(original, newToken);
        } catch (RequestException ex) {
            return null;
        }
    }

    /**
     * Depending on the HTTP method this replaces access_token in the query string, the form body
     * or the JSON body.
     */
    protected Request withAccessToken(Request request, String token) throws RequestException {
        RequestWrapper wrapper = RequestFactory.create(request);
        wrapper.remove("access_token");
        wrapper.put("access_token", token);
        return wrapper.build();
    }
}
