/*
 * Declares the authenticated REST endpoints as a Retrofit interface. Retrofit creates the
 * implementation, turns each annotated method into an HTTP request and hands the parsed response,
 * typed by the callback's type argument, to the callback. Path values fill the braces in the URL
 * and Query values are appended to it. Field values form a URL-encoded body, and Body objects such
 * as the request classes in com.dordanex.rest.model are serialized whole. Most calls carry
 * access_token in one of these parts. Each DeleteWithBody shares its path and body type with a PUT
 * that adds the same thing.
 */
package com.dordanex.rest.service;

import com.dordanex.model.CompleteArtist;
import com.dordanex.model.Event;
import com.dordanex.model.Highlight;
import com.dordanex.model.ImageItem;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.User;
import com.dordanex.model.Venue;
import com.dordanex.model.images.ImageUploadResponse;
import com.dordanex.model.event.PromotedEvent;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.Show;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.TicketAuthorization;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.annotations.http.DeleteWithBody;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.AttendEventRequest;
import com.dordanex.rest.model.ShowRequestBody;
import com.dordanex.rest.model.EventTickets;
import com.dordanex.rest.model.FestivalTicketsResponse;
import com.dordanex.rest.model.ArtistRequest;
import com.dordanex.rest.model.FestivalRequest;
import com.dordanex.rest.model.PromoterRequest;
import com.dordanex.rest.model.VenueFollowRequest;
import com.dordanex.rest.model.LastKnownPositionRequest;
import com.dordanex.rest.model.ObtainMemberCardRequest;
import com.dordanex.rest.model.ObtainPromotionRequest;
import com.dordanex.rest.model.RegisterIdRequest;
import com.dordanex.rest.model.SearchResult;
import com.dordanex.rest.model.UserProfileRequest;
import com.dordanex.rest.model.payment.PaymentAuthorizationStatus;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Every method returns void and takes the callback last, which in this Retrofit style makes the
 * call asynchronous and delivers the result only to the callback. A raw ApiCallback binds no
 * response model.
 */
public interface PrivateDordanexApiService {

    // VENUES //////////////////////////////////////////////////////////////////////////////////////

    @GET("/venues/{id_venue}")
    void getVenueInformation(@Path("id_venue") int idVenue, @Query("access_token") String accessToken, ApiCallback<Venue> cb);

    /**
     * Uses the same venue id path as the venue details call but answers with a list of Event.
     */
    @GET("/venues/{id_venue}/events")
    void getVenueEvents(@Path("id_venue") int idVenue, @Query("access_token") String accessToken, ApiCallback<ArrayList<Event>> cb);

    /**
     * One of six paged user lists: venue, promoter, event, artist, festival and show. Page and
     * count are plain query parameters, so the server decides how pages are numbered and cut.
     */
    @GET("/venues/{id_venue}/users")
    void getVenueUsers(@Path("id_venue") int idVenue, @Query("page") int page, @Query("count") int count, @Query("access_token") String accessToken, ApiCallback<ArrayList<SocialUser>> cb);

    // PROMOTERS ///////////////////////////////////////////////////////////////////////////////////

    @GET("/promoters/{id_promoter}")
    void getPromoterInformation(@Path("id_promoter") int idPromoter, @Query("access_token") String accessToken, ApiCallback<Promoter> cb);

    /**
     * Follows the same paging pattern, keyed by promoter id in the path.
     */
    @GET("/promoters/{id_promoter}/users")
    void getPromoterUsers(@Path("id_promoter") int idPromoter, @Query("page") int page, @Query("count") int count, @Query("access_token") String accessToken, ApiCallback<ArrayList<SocialUser>> cb);

    /**
     * A promoter's upcoming and past events come from two paths with the same Event list type, so
     * callers choose by method rather than by a parameter.
     */
    @GET("/promoters/{id_promoter}/events")
    void getPromoterUpcomingEvents(@Path("id_promoter") int idPromoter, @Query("access_token") String accessToken, ApiCallback<ArrayList<Event>> cb);

    /**
     * Past events of a promoter; the response shape matches getPromoterUpcomingEvents.
     */
    @GET("/promoters/{id_promoter}/past-events")
    void getPromoterPastEvents(@Path("id_promoter") int idPromoter, @Query("access_token") String accessToken, ApiCallback<ArrayList<Event>> cb);

    // EVENTS //////////////////////////////////////////////////////////////////////////////////////

    @GET("/events/{id_event}")
    void getEventInformation(@Path("id_event") int idEvent, @Query("access_token") String accessToken, ApiCallback<PromotedEvent> cb);

    /**
     * Paged users of an event, with the event id in the path.
     */
    @GET("/events/{id_event}/users")
    void getEventUsers(@Path("id_event") int idEvent, @Query("page") int page, @Query("count") int count, @Query("access_token") String accessToken, ApiCallback<ArrayList<SocialUser>> cb);

    /**
     * Answers with a single EventTickets object rather than a list.
     */
    @GET("/events/{id_event}/tickets")
    void getEventTickets(@Path("id_event") int idEvent, @Query("access_token") String accessToken, ApiCallback<EventTickets> cb);

    // GUEST LISTS /////////////////////////////////////////////////////////////////////////////////

    @GET("/me/guest-lists")
    void getGuestLists(@Query("access_token") String accessToken, ApiCallback<ArrayList<AttendingEventId>> cb);

    /**
     * Takes no separate token argument, so anything the server needs must travel in the
     * AttendEventRequest body.
     */
    @PUT("/me/guest-lists")
    void signupGuestList(@Body AttendEventRequest o, ApiCallback cb);

    /**
     * Confirmation is a form-encoded POST with event_id and access_token as fields, unlike the
     * body object that signup and removal send to the same path.
     */
    @FormUrlEncoded
    @POST("/me/guest-lists")
    void confirmGuestListAttendance(@Field("event_id") int idEvent, @Field("access_token") String accessToken, ApiCallback cb);

    /**
     * Mirrors signupGuestList, with the same path and body type.
     */
    @DeleteWithBody("/me/guest-lists")
    void removeFromGuestList(@Body AttendEventRequest o, ApiCallback cb);

    // MUSIC GENRES ////////////////////////////////////////////////////////////////////////////////

    @GET("/music-genres")
    void getMusicGenres(@Query("id_app") int idApp, @Query("access_token") String accessToken, ApiCallback<ArrayList<ImageItem>> cb);

    // GENERAL /////////////////////////////////////////////////////////////////////////////////////

    @GET("/search")
    void getSearch(@Query("id_app") int idApp, @Query("keyword") String keyword, @Query("access_token") String accessToken, ApiCallback<SearchResult> cb);

    /**
     * Highlights are scoped only by id_app and the token.
     */
    @GET("/highlights")
    void getHighlights(@Query("id_app") int idApp, @Query("access_token") String accessToken, ApiCallback<ArrayList<Highlight>> cb);

    /**
     * The promotion id and the token both travel in the JSON body, and the answer is a
     * UserPromotion.
     */
    @PUT("/me/promotions")
    void obtainPromotion(@Body ObtainPromotionRequest request, ApiCallback<UserPromotion> cb);

    // EVENTS HOME / NEARBY ////////////////////////////////////////////////////////////////////////

    @GET("/events/trending")
    void getTrending(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("access_token") String accessToken, ApiCallback<ArrayList<LocatedEvent>> cb);

    /**
     * Adds a date query string to the coordinates that the trending call uses. The string is
     * passed through exactly as given.
     */
    @GET("/events/nearby")
    void getNearby(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("date") String date, @Query("access_token") String accessToken, ApiCallback<ArrayList<LocatedEvent>> cb);

    // USER REGISTER ID / LOCATION /////////////////////////////////////////////////////////////////

    @PUT("/users/register-id")
    void updateRegisterId(@Body RegisterIdRequest o, ApiCallback cb);

    /**
     * The body already carries the coordinates, the token and id_app, so there are no query
     * parameters.
     */
    @PUT("/users/location")
    void updateLastKnownPosition(@Body LastKnownPositionRequest o, ApiCallback cb);

    //----------------------------------------------------------------------------------------------
    // Attend Event / Show functions
    //----------------------------------------------------------------------------------------------

    @PUT("/me/will-attend-events")
    void attendEvent(@Body AttendEventRequest o, ApiCallback cb);

    /**
     * Inverse of attendEvent, using the same path and body type.
     */
    @DeleteWithBody("/me/will-attend-events")
    void notAttendEvent(@Body AttendEventRequest o, ApiCallback cb);

    /**
     * Show attendance has its own path and uses ShowRequestBody instead of AttendEventRequest.
     */
    @PUT("/me/will-attend-shows")
    void attendShow(@Body ShowRequestBody o, ApiCallback cb);

    /**
     * Inverse of attendShow, using the same path and body type.
     */
    @DeleteWithBody("/me/will-attend-shows")
    void notAttendShow(@Body ShowRequestBody o, ApiCallback cb);

    //----------------------------------------------------------------------------------------------
    // User Information
    //----------------------------------------------------------------------------------------------

    @GET("/me")
    void getUserProfile(@Query("id_app") int idApp, @Query("access_token") String accessToken, ApiCallback<User> cb);

    /**
     * Sends the whole profile as a UserProfileRequest, and the response is left untyped.
     */
    @PUT("/me")
    void updateUserProfile(@Body UserProfileRequest o, ApiCallback cb);

    /**
     * Multipart upload: id_app and access_token each go as a separate part, and profile_image goes
     * as a file part. The answer is an ImageUploadResponse.
     */
    @Multipart
    @POST("/me/profile-image")
    void updateImageUserProfile(@Part("id_app") int idApp, @Part("access_token") String accessToken, @Part("profile_image") TypedFile profileImage, ApiCallback<ImageUploadResponse> cb);

    /**
     * The parameter order differs from the URL: the id_app query comes first, then the user id for
     * the path.
     */
    @GET("/users/{user_id}")
    void getRemoteUser(@Query("id_app") int idApp, @Path("user_id") int idRemoteUser, @Query("access_token") String accessToken, ApiCallback<User> cb);

    //----------------------------------------------------------------------------------------------
    // Member Card
    //----------------------------------------------------------------------------------------------

    @GET("/member-card/{id_member_card}")
    void getMemberCard(@Path("id_member_card") int idMemberCard, ApiCallback<PublicMemberCard> cb);

    /**
     * The card id goes in the path, while the deep link id and the token go in the JSON body. The
     * answer is a MemberCard.
     */
    @PUT("/member-card/{id_member_card}/users")
    void obtainMemberCard(@Path("id_member_card") int idMemberCard, @Body ObtainMemberCardRequest request, ApiCallback<MemberCard> cb);

    /**
     * Events linked to one member card, returned as LocatedEvent.
     */
    @GET("/member-card/{id_member_card}/events")
    void getMemberCardEvents(@Path("id_member_card") int idMemberCard, @Query("access_token") String accessToken, ApiCallback<ArrayList<LocatedEvent>> cb);

    // -----------------------------------------------------------------------
    // Followed Venues
    // -----------------------------------------------------------------------

    @PUT("/me/followed-venues")
    void followVenue(@Body VenueFollowRequest request, ApiCallback cb);

    /**
     * Uses the same VenueFollowRequest body as followVenue.
     */
    @DeleteWithBody("/me/followed-venues")
    void unfollowVenue(@Body VenueFollowRequest request, ApiCallback cb);

    // -----------------------------------------------------------------------
    // Followed Promoters
    // -----------------------------------------------------------------------

    @PUT("/me/followed-promoters")
    void followPromoter(@Body PromoterRequest request, ApiCallback cb);

    /**
     * Promoter follow and unfollow share PromoterRequest and the /me/followed-promoters path.
     */
    @DeleteWithBody("/me/followed-promoters")
    void unfollowPromoter(@Body PromoterRequest request, ApiCallback cb);

    // -----------------------------------------------------------------------
    // Followed Artists
    // -----------------------------------------------------------------------

    @PUT("/me/followed-artists")
    void followArtist(@Body ArtistRequest request, ApiCallback cb);

    /**
     * Artist follow and unfollow share ArtistRequest and the /me/followed-artists path.
     */
    @DeleteWithBody("/me/followed-artists")
    void unfollowArtist(@Body ArtistRequest request, ApiCallback cb);

    // -----------------------------------------------------------------------
    // Followed Festivals
    // -----------------------------------------------------------------------

    @PUT("/me/followed-festivals")
    void followFestival(@Body FestivalRequest request, ApiCallback cb);

    /**
     * Festival follow and unfollow share FestivalRequest and the /me/followed-festivals path.
     */
    @DeleteWithBody("/me/followed-festivals")
    void unfollowFestival(@Body FestivalRequest request, ApiCallback cb);

    // -----------------------------------------------------------------------
    // Artists
    // -----------------------------------------------------------------------

    @GET("/artists/{id_artist}")
    void getArtistInformation(@Query("id_app") int idApp, @Path("id_artist") int idArtist, @Query("access_token") String accessToken, ApiCallback<CompleteArtist> cb);

    /**
     * Unlike the venue, promoter and event user lists, this one also sends id_app.
     */
    @GET("/artists/{id_artist}/users")
    void getArtistUsers(@Query("id_app") int idApp, @Path("id_artist") int idArtist, @Query("page") int page, @Query("count") int count, @Query("access_token") String accessToken, ApiCallback<ArrayList<SocialUser>> cb);

    // -----------------------------------------------------------------------
    // PAYMENTS
    // -----------------------------------------------------------------------

    @GET("/ticketing/payment-methods")
    public void getPaymentMethods(@Query("id_app") int id_app, @Query("access_token") String access_token, ApiCallback<ArrayList<Object>> cb);

    /**
     * Looks up one authorization by the id in the path and answers with a
     * PaymentAuthorizationStatus.
     */
    @GET("/ticketing/payment-methods/{id_authorization}")
    public void getPaymentMethodAuthorizationStatus(@Query("id_app") int id_app, @Path("id_authorization") int id_authorization, @Query("access_token") String access_token, ApiCallback<PaymentAuthorizationStatus> cb);

    /**
     * Form POST that passes the sale id as a field and answers with a TicketAuthorization.
     */
    @FormUrlEncoded
    @POST("/ticketing/payment-methods")
    public void addPaymentMethod(@Field("id_app") int id_app, @Field("access_token") String access_token, @Field("id_sale") int id_sale, ApiCallback<TicketAuthorization> cb);

    /**
     * Form POST to /ticketing/sales that answers with a Sale. The field names fix index 0, so one
     * call carries exactly one ticket type. For example, id_ticket 12 with quantity 2 is sent as
     * purchased_tickets[0][id_ticket_type]=12 and purchased_tickets[0][quantity]=2.
     */
    @FormUrlEncoded
    @POST("/ticketing/sales")
    public void getSale(@Field("id_event") int id_event, @Field("purchased_tickets[0][id_ticket_type]") int id_ticket, @Field("purchased_tickets[0][quantity]") int ticket_quantity, @Field("access_token") String access_token, ApiCallback<Sale> cb);

    /**
     * The sale id goes in the path and the chosen payment method id goes as a form field; the
     * response is untyped.
     */
    @FormUrlEncoded
    @POST("/ticketing/sales/{id_sale}")
    public void confirmSalePurchase(@Path("id_sale") int id_sale, @Field("id_payment_method") int id_payment_method, @Field("access_token") String access_token, ApiCallback cb);

    // -----------------------------------------------------------------------
    // FESTIVAL TICKETING
    // -----------------------------------------------------------------------

    @GET("/festivals")
    void getUpcomingFestivals(@Query("id_app") int id_app, @Query("access_token") String accessToken, @Query("version") int beaconVersion, ApiCallback<ArrayList<BasicFestival>> cb);

    /**
     * Festival details, with id_app as a query and the festival id in the path.
     */
    @GET("/festivals/{id_festival}")
    void getFestivalInformation(@Query("id_app") int id_app, @Path("id_festival") int idFestival, @Query("access_token") String accessToken, ApiCallback<Festival> cb);

    /**
     * Ticket data for one festival, returned as a FestivalTicketsResponse.
     */
    @GET("/festivals/{id_festival}/tickets")
    void getFestivalTickets(@Query("id_app") int id_app, @Path("id_festival") int idFestival, @Query("access_token") String accessToken, ApiCallback<FestivalTicketsResponse> cb);

    /**
     * Paged users of a festival, using the same page and count pattern.
     */
    @GET("/festivals/{id_festival}/users")
    void getFestivalUsers(@Query("id_app") int id_app, @Path("id_festival") int idFestival, @Query("page") int page, @Query("count") int count, @Query("access_token") String accessToken, ApiCallback<ArrayList<SocialUser>> cb);

    /**
     * Festival counterpart of getSale, posted to /festival-ticketing/sales. It sends the same
     * single purchased_tickets[0] entry, plus id_app and id_festival as form fields.
     */
    @FormUrlEncoded
    @POST("/festival-ticketing/sales")
    void getFestivalSale(@Field("id_app") int id_app, @Field("id_festival") int idFestival, @Field("purchased_tickets[0][id_ticket_type]") int idTicketType, @Field("purchased_tickets[0][quantity]") int quantity, @Field("access_token") String access_token, ApiCallback<Sale> cb);

    /**
     * Like confirmSalePurchase, but on the festival path and with an extra id_app field.
     */
    @FormUrlEncoded
    @POST("/festival-ticketing/sales/{id_sale}")
    void confirmFestivalSalePurchase(@Field("id_app") int id_app, @Path("id_sale") int idSale, @Field("id_payment_method") int idPaymentMethod, @Field("access_token") String accessToken, ApiCallback cb);

    // -----------------------------------------------------------------------
    // FESTIVAL SHOWS
    // -----------------------------------------------------------------------

    @GET("/festival-shows/{id_show}")
    void getShow(@Query("id_app") int id_app, @Path("id_show") int id_show, @Query("access_token") String accessToken, ApiCallback<Show> cb);

    /**
     * Paged users of a festival show, with id_app as a query and the show id in the path.
     */
    @GET("/festival-shows/{id_show}/users")
    public void getFestivalShowUsers(@Query("id_app") int id_app, @Path("id_show") int id_show, @Query("page") int page, @Query("count") int count, @Query("access_token") String accessToken, ApiCallback<ArrayList<SocialUser>> cb);

}
