package com.dordanex.http;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The OkHttp client of the app's REST adapters and of Glide's image loads, with the app's
 * timeouts. Each instance keeps its own interceptors.
 */
public class DordanexHttpClient extends OkHttpClient {

    protected static final long TIMEOUT_SECONDS = 30;

    public DordanexHttpClient() {
        setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        setWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
