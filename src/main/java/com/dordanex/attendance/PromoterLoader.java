/*
 * Loads promoter details and promoter event lists from the private service, using
 * DordanexApplication as an in-memory cache keyed by promoter id. Details and upcoming events are
 * served from that cache when present; otherwise they are fetched, stored and then delivered. Past
 * events are always fetched and never cached. Each failure is reported to ErrorReporter with the
 * promoter id before the callback's failure method runs.
 */
package com.dordanex.attendance;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class PromoterLoader {

	/**
	 * On a cache hit the callback runs synchronously, before this method returns; on a miss it
	 * runs later from the response. The callback is used without a null check on every path.
	 */
	public void loadPromoterInfo(final int promoterId, final PromoterInfoCallback callback) {
		if (DordanexApplication.hasPromoter(promoterId)) {
			callback.onPromoterLoaded(DordanexApplication.getPromoter(promoterId));
		} else {
			DordanexApplication.getAppComponent().getPrivateService().getPromoterInformation(
					promoterId,
					DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
					new ApiCallback() {
			
				@Override
				public void success(Object o, Response response) {
					handlePromoterInfo((Promoter) o, response);
				}

				public void handlePromoterInfo(Promoter promoter, Response response) {
					// Storing before the callback means the next call for the same id is served
					// from the cache without a request.
					DordanexApplication.putPromoter(promoter);
					callback.onPromoterLoaded(promoter);
				}

				@Override
				public void handleError(ErrorResponse error) {
					ErrorReporter.logException(new Exception("Cannot load promoter info: "
							+ promoterId));
					callback.onPromoterFailed();
				}

			});
		}
	}

	public interface PromoterInfoCallback {
		void onPromoterLoaded(Promoter promoter);
		void onPromoterFailed();
	}

	public void loadPromoterUpcomingEvents(final int promoterId, final PromoterEventsCallback callback) {
		if (DordanexApplication.hasPromoterEvents(promoterId)) {
			callback.onPromoterEventsLoaded(DordanexApplication.getPromoterEvents(promoterId));
		} else {
			DordanexApplication.getAppComponent().getPrivateService().getPromoterUpcomingEvents(
					promoterId,
					DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
					new ApiCallback() {
						
				@Override
				public void success(Object o, Response response) {
					// The unchecked cast assumes the service delivers an ArrayList of Event for
					// this call.
					handlePromoterEvents((ArrayList<Event>) o, response);
				}

				public void handlePromoterEvents(ArrayList<Event> events, Response response) {
					// Cached under the requested promoterId, so the next
					// loadPromoterUpcomingEvents for that id skips the network.
					DordanexApplication.putPromoterEvents(promoterId, events);
					callback.onPromoterEventsLoaded(events);
				}

				@Override
				public void handleError(ErrorResponse error) {
					ErrorReporter.logException(new Exception("Cannot load promoter upcoming events: "
							+ promoterId));
					callback.onPromoterEventsFailed();
				}

			});
		}
	}

	/**
	 * Has no cache check and no store, so every call makes a request. The result goes to the same
	 * callback type used for upcoming events.
	 */
	public void loadPromoterPastEvents(final int promoterId, final PromoterEventsCallback callback) {
		DordanexApplication.getAppComponent().getPrivateService().getPromoterPastEvents(
				promoterId,
				DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
				new ApiCallback() {
					
			@Override
			public void success(Object o, Response response) {
				handlePastEvents((ArrayList<Event>) o, response);
			}

			public void handlePastEvents(ArrayList<Event> events, Response response) {
				callback.onPromoterEventsLoaded(events);
			}

			@Override
			public void handleError(ErrorResponse error) {
				ErrorReporter.logException(new Exception("Cannot load promoter past events: "
						+ promoterId));
				callback.onPromoterEventsFailed();
			}

		});
	}

	/**
	 * Shared by the upcoming and past loads, so a callback cannot tell from the call itself which
	 * list it received.
	 */
	public interface PromoterEventsCallback {
		void onPromoterEventsLoaded(ArrayList<Event> events);
		void onPromoterEventsFailed();
	}

}
