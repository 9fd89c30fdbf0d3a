package com.dordanex;

/**
 * These are boxed types, so compare them with equals rather than ==.
 */
public final class AppConstants {

    public static final Integer MAX_RETRIES = 2;

    public static final Integer REQUEST_CODE = 181;

    public static final Boolean LOGGING_ENABLED = true;

    public static final Boolean DEVELOPER_MODE = false;
}
