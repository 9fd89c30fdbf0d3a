package com.dordanex.rest.service;

import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.analytics.SessionResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The analytics API, served under AppConstants.ANALYTICS_URL. Timestamps are epoch seconds and the
 * data fields are JSON objects as text.
 */
public interface AnalyticsDordanexApiService {

    /**
     * Starts an analytics session; the answer carries its id.
     */
    @FormUrlEncoded
    @POST("/sessions")
    void startSession(@Field("timestamp") long timestamp, @Field("data") String data, ApiCallback<SessionResponse> cb);

    /**
     * Logs one event in a session. A null session id leaves the field out.
     */
    @FormUrlEncoded
    @POST("/events")
    void logEvent(@Field("timestamp") long timestamp, @Field("id_session") String sessionId, @Field("event") String eventName, @Field("data") String data, ApiCallback<SessionResponse> cb);
}
