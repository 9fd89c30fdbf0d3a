/*
 * Declares the HTTP endpoints for Retrofit's older annotation API, which builds the implementation
 * at runtime. @Field values go into a form-encoded body, @Query values are appended to the URL,
 * @Path values replace the braced path segment, and @Body is serialized by the configured
 * converter. A method whose last parameter is an ApiCallback returns void and later hands its
 * result or error to that callback. A method with a return type and no callback blocks the calling
 * thread until the response arrives. Every endpoint except updateCampaign sends the app id, either
 * as a form field or as the id_app query parameter.
 */
package com.dordanex.rest.service;

import com.dordanex.model.geofence.FestivalGeofence;
import com.dordanex.model.geofence.VenueGeofence;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.DisplayableResult;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.rest.model.LoginResponse;
import com.dordanex.rest.model.beacons.EventBeacons;
import com.dordanex.rest.model.beacons.FestivalBeacons;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The campaign services below call isCampaignDisplayable before showing a notification and
 * updateCampaign after it. The login, register and refresh calls all produce a LoginResponse.
 * refreshOauthToken exists in both a blocking form and a callback form on the same path.
 */
public interface PublicDordanexApiService {

    /**
     * App-specific
     */
    @FormUrlEncoded @POST("/users/facebook") void loginFacebookUser(
            @Field("id_app") int idApp,
            @Field("client_id") String clientId,
            @Field("fb_access_token") String facebookAccessToken,
            @Field("register_id") String registerId,
            @Field("pushy_id") String pushyRegisterId,
            @Field("country") String country,
            @Field("installation_source") String installationSource,
            ApiCallback<LoginResponse> callback);


    /**
     * App-specific
     */
    @FormUrlEncoded @POST("/users/email/auth") void loginEmailUser(
            @Field("id_app") int idApp,
            @Field("client_id") String clientId,
            @Field("email") String email,
            @Field("password") String password,
            @Field("register_id") String registerId,
            @Field("pushy_id") String pushyRegisterId,
            @Field("country") String country,
            ApiCallback<LoginResponse> callback);


    /**
     * App-specific
     */
    @FormUrlEncoded @POST("/users/email") void registerEmailUser(
            @Field("id_app") int idApp,
            @Field("client_id") String clientId,
            @Field("email") String email,
            @Field("password") String password,
            @Field("name") String name,
            @Field("surname") String surname,
            @Field("register_id") String registerId,
            @Field("pushy_id") String pushyRegisterId,
            @Field("country") String country,
            @Field("installation_source") String installationSource,
            ApiCallback<LoginResponse> callback);


    /**
     * Sync.
     *
     * App-specific.
     */
    @FormUrlEncoded @POST("/users/refresh") LoginResponse refreshOauthToken(
            @Field("id_app") int idApp,
            @Field("client_id") String clientId,
            @Field("refresh_token") String refreshToken);


    /**
     * Async.
     *
     * App-specific.
     */
    @FormUrlEncoded @POST("/users/refresh") void refreshOauthToken(
            @Field("id_app") int idApp,
            @Field("client_id") String clientId,
            @Field("refresh_token") String refreshToken,
            ApiCallback<LoginResponse> callback);


    /**
     * App-specific
     */
    @GET("/venues/geofences") void getVenueGeofences(
            @Query("id_app") int idApp,
            ApiCallback<ArrayList<VenueGeofence>> callback);


    /**
     * App-specific
     */
    @GET("/festivals/geofences") void getFestivalGeofences(
            @Query("id_app") int idApp,
            ApiCallback<ArrayList<FestivalGeofence>> callback);


    /**
     * App-specific
     */
    @GET("/venues/geofences/{id_geofence}") void getVenueGeofenceStatus(
            @Query("id_app") int idApp,
            @Path("id_geofence") int idGeofence,
            ApiCallback<EventBeacons> callback);


    /**
     * App-specific
     */
    @GET("/festivals/geofences/{id_geofence}") void getFestivalGeofenceStatus(
            @Query("id_app") int idApp,
            @Path("id_geofence") int idGeofence,
            ApiCallback<FestivalBeacons> callback);


    /**
     * Sends the EventRequest as the body of a PUT to the campaign path. It takes no app id, and
     * its callback is untyped, so callers receive the response as a plain Object. Both
     * notification services use it with EventRequest("display") to report that a campaign was
     * displayed.
     */
    @PUT("/campaigns/{id_campaign}") void updateCampaign(
            @Path("id_campaign") int idCampaign,
            @Body EventRequest eventRequest,
            ApiCallback callback);


    /**
     * App-specific
     */
    @GET("/campaigns/{id_campaign}") void isCampaignDisplayable(
            @Query("id_app") int idApp,
            @Path("id_campaign") int id,
            ApiCallback<DisplayableResult> callback);
}
