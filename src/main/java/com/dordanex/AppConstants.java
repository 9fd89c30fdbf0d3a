package com.dordanex;

/**
 * These are boxed types, so compare them with equals rather than ==.
 */
public final class AppConstants {

    public static final Integer MAX_RETRIES = 2;

    public static final Integer REQUEST_CODE = 181;

    public static final Boolean LOGGING_ENABLED = true;

    public static final Boolean DEVELOPER_MODE = false;

    /** The backend's id of this app (the id_app parameter). */
    public static final Integer APP_ID = 12;

    /** This build is the single-festival white-label app. */
    public static final Boolean IS_WHITE_LABEL = true;

    /** The backend's id of the single festival of this white-label build. */
    public static final Integer FESTIVAL_ID = 1;

    public static final Boolean HIDE_FESTIVAL_INFO = true;

    public static final Boolean HIDE_PLANNER_BUTTON = true;

    public static final Boolean IS_FESTIVAL = true;

    public static final Boolean SHARE_DISABLED = true;

    public static final Boolean REFRESH_DISABLED = false;

    /** The app's API server; the system property dordanex.api.url points it elsewhere (the local stand-in). */
    public static final String API_URL = System.getProperty("dordanex.api.url", "http://127.0.0.1:8080");

    public static final String ANALYTICS_URL = API_URL + "/analytics";
}
