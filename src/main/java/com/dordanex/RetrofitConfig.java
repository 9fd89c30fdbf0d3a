/*
 * Holds the Retrofit RestAdapter log level, fixed at FULL.
 */
package com.dordanex;

import retrofit.RestAdapter;

public class RetrofitConfig {

    public static final RestAdapter.LogLevel LOG_LEVEL = retrofit.RestAdapter.LogLevel.FULL;

}
