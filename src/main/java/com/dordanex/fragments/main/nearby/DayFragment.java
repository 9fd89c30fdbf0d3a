/*
 * Shows the events near the user's last known location for one date, read from the fragment's
 * "date" argument. onCreate captures the coordinates and date, and onCreateView binds the views
 * and calls loadEvents. loadEvents shows a non-expired per-date cache entry through showEvents, or
 * else fetches from the nearby endpoint, caches the result and shows it. refreshIfLocationChanged
 * and onRefresh handle later reloads and redraws. Visibility and bringToFront calls keep the list,
 * progress bar and no-internet layers from competing for the front.
 */
package com.dordanex.fragments.main.nearby;

import com.reporting.errors.ErrorReporter;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.eventcache.EventCache;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.LocatedEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.NearbyAdapter;
import com.dordanex.util.TextFormatter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import retrofit.client.Response;

/**
 * As a RefreshListener, MainActivity can call onRefresh, which only redraws the current rows.
 */
public class DayFragment extends TrackedFragment implements MainActivity.RefreshListener {
	@InjectView(R.id.progress_bar) protected View vProgressBar;
	@InjectView(R.id.where_to_go_list) protected CustomRecyclerView vRecyclerView;
	@InjectView(R.id.empty_nearby) protected View vNearbyEmptyListView;
	@InjectView(R.id.no_internet_connection) protected View vNoInternetLayout;
	@InjectView(R.id.no_internet_connection_background) protected View vNoInternetLayoutBackground;

	/**
	 * The day being listed; it is also the key for the application's per-date event cache and part
	 * of the screen name.
	 */
	protected Date eventDate;
	protected NearbyAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * The coordinates used by the last fetch; refreshIfLocationChanged compares new readings
	 * against them to decide whether to download again.
	 */
	protected double latitude;
	protected double longitude;
	/**
	 * Stays false until onCreateView has bound the views, because loadEvents touches them and
	 * refreshIfLocationChanged calls loadEvents.
	 */
	protected boolean pendingRefresh = false;

	public DayFragment() {
		super();
		// The adapter exists from construction, so onResume and onRefresh always have one to
		// notify.
		createAdapter();
	}

	protected void createAdapter() {
		// An empty list at the last known location; loadEvents uses it to clear the rows shown
		// while a fetch runs.
		adapter = new NearbyAdapter(getActivity(),
				this,
				new ArrayList<LocatedEvent>(),
				DordanexApplication.getEventManager().getLastLocation()
		);
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		try {
			((MainActivity)context).addRefreshListener(this);
		} catch (ClassCastException e) {
			// This fragment is attached to some other activity, which is not going
			// to refresh it.
			Log.e("Logic error", "DayFragment can only be attached to MainActivity.");
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The location is captured once here; later moves are only picked up through
		// refreshIfLocationChanged.
		Location location = DordanexApplication.getEventManager().getLastLocation();
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		// The "date" argument holds epoch milliseconds as a long, so the arguments bundle must be
		// set before onCreate.
		eventDate = new Date(getArguments().getLong("date"));
		layoutManager = new LinearLayoutManager(getActivity());
	}

	@Override protected String getScreenName() {
		TextFormatter textFormatter = new TextFormatter();
		String screenName = getClass().getSimpleName();
		// Gives the subclass name plus the day, e.g. "DayFragment-yyyy-MM-dd" with the real date
		// filled in, and just the class name when eventDate has not been set yet.
		return eventDate != null ? screenName + "-" + textFormatter.formatDate(eventDate, "yyyy-MM-dd") : screenName;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_day, container, false);
		ButterKnife.inject(this, root);
		bindEmptyView();
		// Passing false lets a fresh cache entry for this date skip the network.
		loadEvents(false);
		// From now on a page selection may reload (refreshIfLocationChanged needs the views).
		pendingRefresh = true;

		vRecyclerView.setLayoutManager(layoutManager);

		return root;
	}

	protected void bindEmptyView() {
		vRecyclerView.setEmptyView(vNearbyEmptyListView);
	}

	@Override public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Each resume asks the adapter to refresh itself and redraws every row.
			adapter.refresh();
			adapter.notifyDataSetChanged();
		}
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Covers a page that becomes visible again without a new onResume, such as a page swiped
		// back into view in a pager.
		if (isResumed() && isVisibleToUser && adapter != null) {
			adapter.refresh();
			adapter.notifyDataSetChanged();
		}
	}

	// Downloads again when the location changed or nothing is shown yet.
	public void refreshIfLocationChanged() {
		if (!pendingRefresh) {
			return;
		}
		Location newLocation = DordanexApplication.getEventManager().getLastLocation();
		double newLatitude = newLocation.getLatitude();
		double newLongitude = newLocation.getLongitude();
		// With the same coordinates and a non-empty list, loadEvents(false) may serve the cache.
		// Any coordinate difference, even a tiny one because doubles are compared exactly, or an
		// empty list, stores the new position and forces a network fetch.
		if (newLatitude == latitude && newLongitude == longitude && !isAdapterEmpty()) {
			loadEvents(false);
		}
		else {
			latitude = newLatitude;
			longitude = newLongitude;
			loadEvents(true);
		}
	}

	protected boolean isAdapterEmpty() {
		// A null adapter counts as not empty.
		return adapter != null && adapter.getItemCount() <= 0;
	}

	public void loadEvents(boolean redownload) {
		// The progress bar shows first; the cache branch hides it again together with both
		// no-internet layers.
		vProgressBar.setVisibility(View.VISIBLE);
		if (!redownload && loadFromCache()) {
			vProgressBar.setVisibility(View.GONE);
			vNoInternetLayout.setVisibility(View.GONE);
			vNoInternetLayoutBackground.setVisibility(View.GONE);
			return;
		}
		// Swapping in an empty adapter before the fetch clears the old rows while the request is
		// running.
		createAdapter();
		vRecyclerView.setAdapter(adapter);
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		}

		TextFormatter textFormatter = new TextFormatter();
		String formattedDate = textFormatter.formatDate(eventDate, "yyyy-MM-dd");

		// The request carries the stored coordinates, the date as yyyy-MM-dd and the access token;
		// the callback then runs either success or handleError.
		DordanexApplication.getAppComponent().getPrivateService().getNearby(
				latitude,
				longitude,
				formattedDate,
				DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
				new ApiCallback() {
					@Override public void success(Object result, Response response) {
						ArrayList<LocatedEvent> events = (ArrayList<LocatedEvent>)result;
						onEventsLoaded(events, response);
					}

					public void onEventsLoaded(ArrayList<LocatedEvent> events, Response response) {
						// The result is cached before it is shown, so a later loadEvents(false)
						// for this date hits loadFromCache until the entry expires.
						DordanexApplication.putEventsForDate(eventDate, events);
						showEvents(events);
					}

					@Override public void handleError(ErrorResponse errorResponse) {
						// On failure the progress bar is hidden and the no-internet layers are shown; the emptied adapter stays.
						ErrorReporter.logException(new Exception("Error loading nearby events"));
						vProgressBar.setVisibility(View.GONE);
						vNoInternetLayoutBackground.setVisibility(View.VISIBLE);
						vNoInternetLayout.setVisibility(View.VISIBLE);
						vNoInternetLayoutBackground.bringToFront();
						vNoInternetLayout.bringToFront();
					}
				}
		);
	}

	protected boolean loadFromCache() {
		// The lookup is null when this date was never fetched; expired entries are ignored as
		// well, which sends loadEvents to the network.
		EventCache cache = DordanexApplication.getEventsForDate(eventDate);
		if (cache != null && !cache.isExpired()) {
			showEvents(cache.getEvents());
			return true;
		}
		else {
			return false;
		}
	}

	protected void showEvents(ArrayList<LocatedEvent> events) {
		// The rows are measured from the coordinates used by the request, not from a newer fix.
		Location location = new Location("user");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		adapter = new NearbyAdapter(getActivity(),
				this,
				events,
				location);

		final Activity activity = getActivity();
		if (activity != null) {
			// The adapter swap and the visibility changes run on the UI thread. With no activity
			// attached, the adapter field is replaced but nothing is redrawn.
			activity.runOnUiThread(new Runnable() {
				@Override public void run() {
					vRecyclerView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					vProgressBar.setVisibility(View.GONE);
					vNoInternetLayout.setVisibility(View.GONE);
					vNoInternetLayoutBackground.setVisibility(View.GONE);
					// Raises the list above the no-internet layers that handleError may have
					// brought to the front.
					vRecyclerView.bringToFront();
				}
			});
		}
	}

	/**
	 * Redraws only; it neither refetches nor re-reads the cache.
	 */
	@Override public void onRefresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@OnClick(R.id.no_internet_retry_button)
	protected void retryLoadEvents() {
		// Retrying prefers the cache and falls through to the network when this date has no fresh
		// entry, which is the case after a failed fetch.
		loadEvents(false);
	}
}
