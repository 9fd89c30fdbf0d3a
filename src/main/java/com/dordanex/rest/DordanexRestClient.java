package com.dordanex.rest;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.RetrofitConfig;
import com.dordanex.http.DordanexHttpClient;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.model.event.PromotedEvent;
import com.dordanex.rest.auth.OAuthSession;
import com.dordanex.rest.auth.TokenRefreshInterceptor;
import com.dordanex.rest.service.AnalyticsDordanexApiService;
import com.dordanex.rest.service.PrivateDordanexApiService;
import com.dordanex.rest.service.PublicDordanexApiService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Provides access to the Dordanex REST service.
 */
public class DordanexRestClient {

	private PublicDordanexApiService publicService;
	private PrivateDordanexApiService privateService;
    protected AnalyticsDordanexApiService analyticsService;
	private OAuthSession authStore;

	public DordanexRestClient(DordanexApplication context) {

	    // One Gson serves all three adapters. Hierarchy adapters also match subclasses, and for a
	    // type matched by several, the one registered later wins. The 'Z' in the date pattern is
	    // quoted, so it is matched as a literal character rather than parsed as a zone. Timestamps
	    // are therefore read in the formatter's default time zone.
	    Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(new GsonTypeAdapterFactory())
				.registerTypeHierarchyAdapter(Event.class, new Event.EventDeserializer())
				.registerTypeHierarchyAdapter(LocatedEvent.class, new LocatedEvent.EventDeserializer())
				.registerTypeHierarchyAdapter(PromotedEvent.class, new PromotedEvent.PromoterEventDeserializer())
				.registerTypeHierarchyAdapter(ArtistEvent.class, new ArtistEvent.ArtistEventDeserializer())
				.setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
				.create();

		// Every adapter gets its own OkHttpClient instance. The interceptor added for the private
		// service therefore never applies to public or analytics calls, even though the public and
		// private services share a host.
		RestAdapter anrestAdapter = createAdapter(createHttpClient(), AppConstants.ANALYTICS_URL, gson);
        RestAdapter prestAdapter = createAdapter(createHttpClient(), AppConstants.API_URL, gson);
        // Same host as the public adapter, but requests go through the client that carries
        // TokenRefreshInterceptor.
        RestAdapter authRestAdapter = createAdapter(createAuthorizedClient(), AppConstants.API_URL, gson);

        analyticsService = anrestAdapter.create(AnalyticsDordanexApiService.class);
        publicService = prestAdapter.create(PublicDordanexApiService.class);
		privateService = authRestAdapter.create(PrivateDordanexApiService.class);
		authStore = new OAuthSession(context, "oauth_clubberizeapi_prefs");
	}

    private RestAdapter createAdapter(OkHttpClient client, String endpoint, Gson gson) {

        OkClient okClient = new OkClient(client);

        return new RestAdapter.Builder()
                .setLogLevel(RetrofitConfig.LOG_LEVEL)
                .setEndpoint(endpoint)
                .setConverter(new GsonConverter(gson))
                .setClient(okClient)
                .build();
    }

	/**
	 * Gets the analytics REST service object.
	 * @return Instance of {@link com.dordanex.rest.service.AnalyticsDordanexApiService}
     */
	public AnalyticsDordanexApiService getAnalyticsService() {
        return analyticsService;
    }

	/**
	 * Gets the public REST service object. Call to obtain the public API that does not require authentication
	 * @return Instance of {@link com.dordanex.rest.service.PublicDordanexApiService}
     */
	public PublicDordanexApiService getPublicService(){
		return publicService;
	}

	/**
	 * Gets the private REST service object. Call to obtain the API that does require authentication
	 * @return Instance of {@link com.dordanex.rest.service.PrivateDordanexApiService}
     */
	public PrivateDordanexApiService getPrivateService() {
		return privateService;
	}

	/**
	 * Gets the persistent OAuth session data object. Refer to this class for obtaining or cancelling the current
     * session.
	 * @return Instance of {@link com.dordanex.rest.auth.OAuthSession}
     */
	public OAuthSession getAuthStore() {

		return authStore;
	}

	/**
	 * Builds a separate client for authorized calls. Adding the interceptor to a shared client
	 * would attach it to unauthenticated requests too.
	 */
	private OkHttpClient createAuthorizedClient() {

		OkHttpClient client = createHttpClient();

		// Adds the authorization interceptor
		client.interceptors().add(new TokenRefreshInterceptor());

		return client;
	}

    private OkHttpClient createHttpClient() {

        return new DordanexHttpClient();
	}
}
