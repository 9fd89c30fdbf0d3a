/*
 * Runs searches for a query string and returns the matching events, venues, promoters, artists and
 * festivals through a callback. Results cached per query in DordanexApplication come back at once;
 * otherwise the request is debounced on a Handler, so rapid calls send only the latest query.
 * Pending work lives in instance fields, so debouncing applies only to calls made on the same
 * SearchLoader.
 */
package com.dordanex.attendance;

import android.os.Handler;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Artist;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.SearchResult;

import java.util.ArrayList;

import retrofit.client.Response;

public class SearchLoader {

	/**
	 * new Handler() binds to the Looper of the constructing thread, so the delayed search runs on
	 * that thread, and construction needs a thread with a Looper.
	 */
	private Handler handler = new Handler();
	/**
	 * The last scheduled search; the next call to search cancels it if it has not run yet.
	 */
	private Runnable pendingSearch;

	public void search(final String query, final SearchCallback callback) {
		// The earlier search is cancelled even when this query is a cache hit. For example, "a" is
		// scheduled, then a cached "ab" arrives: the "a" request never runs and the "ab" results
		// are returned immediately.
		if (pendingSearch != null) {
			handler.removeCallbacks(pendingSearch);
		}

		if (DordanexApplication.hasRestModel(query)) {
			SearchResult searchResult = DordanexApplication.getRestModel(query);
			callback.onSearchResults(
					searchResult.getEvents(),
					searchResult.getVenues(),
					searchResult.getPromoters(),
					searchResult.getArtists(),
					searchResult.getFestivals());
			return;
		}

		// Debounce: the request only runs if no new query arrives within 500 ms.
		pendingSearch = new Runnable() {
			@Override
			public void run() {
				performSearch(query, callback);
			}
		};
		handler.postDelayed(pendingSearch, 500);
	}

	/**
	 * Skips both the debounce and the cache check. On success it stores the result under the exact
	 * query string before calling back, so a later search for that string is answered from the
	 * cache.
	 */
	public void performSearch(final String query, final SearchCallback callback) {
		DordanexApplication.getAppComponent().getPrivateService().getSearch(
				AppConstants.APP_ID,
				query,
				DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
				new ApiCallback() {
			@Override
			public void success(Object o, Response response) {
				handleSearchResult((SearchResult) o, response);
			}

			public void handleSearchResult(SearchResult searchResult, Response response) {
				DordanexApplication.putRestModel(query, searchResult);
				callback.onSearchResults(
						searchResult.getEvents(),
						searchResult.getVenues(),
						searchResult.getPromoters(),
						searchResult.getArtists(),
						searchResult.getFestivals());
			}

			@Override
			public void handleError(ErrorResponse error) {
				callback.onSearchFailed();
			}
		});
	}

	public interface SearchCallback {
		void onSearchResults(ArrayList<LocatedEvent> locatedEvents, ArrayList<Venue> venues,
				ArrayList<Promoter> promoters, ArrayList<Artist> artists, ArrayList<Festival> festivals);
		void onSearchFailed();
	}

}
