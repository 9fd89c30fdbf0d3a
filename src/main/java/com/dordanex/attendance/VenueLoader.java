/*
 * Loads a venue's events and its details from the private service, caching both in
 * DordanexApplication by venue id so repeat requests are answered synchronously without a network
 * call. Fetched results are stored before being passed to the callback.
 */
package com.dordanex.attendance;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class VenueLoader {

	/**
	 * A cache miss fetches and stores the events. On error no callback method runs: the error is
	 * logged and a generic toast is shown with the given context, which the response handler holds
	 * until the request ends.
	 */
	public void loadVenueEvents(final Context context, final VenueEventsCallback callback, final int venueId) {
		if (!DordanexApplication.hasEventsForVenue(venueId)) {
			DordanexApplication.getAppComponent().getPrivateService().getVenueEvents(venueId,
					DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
					new ApiCallback() {
				@Override
				public void success(Object o, Response response) {
					// The unchecked cast assumes the service delivers an ArrayList of Event for
					// this call.
					handleVenueEvents((ArrayList<Event>) o, response);
				}

				public void handleVenueEvents(ArrayList<Event> events, Response response) {
					DordanexApplication.putEventsForVenue(venueId, events);
					callback.onVenueEventsLoaded(events);
				}

				@Override
				public void handleError(ErrorResponse error) {
					ErrorReporter.log(Log.ERROR, "Error loading venue events", error.getMessage());
					Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_LONG).show();
				}

			});
		} else {
			// The cache-hit path calls back synchronously, before this method returns.
			callback.onVenueEventsLoaded(DordanexApplication.getEventsForVenue(venueId));
		}
	}

	/**
	 * Has only a success method, which fits loadVenueEvents reporting failure only through a
	 * toast.
	 */
	public interface VenueEventsCallback {
		void onVenueEventsLoaded(ArrayList<Event> locatedEvents);
	}

	/**
	 * Served from the cache when the venue is known; otherwise fetched and stored. A failure is
	 * not logged and goes straight to onVenueFailed.
	 */
	public void loadVenueInformation(final int venueId, final VenueInfoCallback callback) {
		if (DordanexApplication.hasVenue(venueId)) {
			callback.onVenueLoaded(DordanexApplication.getVenue(venueId));
		} else {
			DordanexApplication.getAppComponent().getPrivateService().getVenueInformation(
					venueId,
					DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
					new ApiCallback() {
				@Override
				public void success(Object o, Response response) {
					handleVenueInformation((Venue) o, response);
				}

				public void handleVenueInformation(Venue venue, Response response) {
					DordanexApplication.putVenue(venue);
					callback.onVenueLoaded(venue);
				}

				@Override
				public void handleError(ErrorResponse error) {
					callback.onVenueFailed();
				}

			});
		}
	}

	public interface VenueInfoCallback {
		void onVenueLoaded(Venue venue);
		void onVenueFailed();
	}

}
