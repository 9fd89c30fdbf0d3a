/*
 * On each resume, a background task shows the progress bar and calls loadTrending off the main
 * thread. loadTrending either reuses the app-wide list or requests one with the coordinates
 * captured in onCreate and the stored access token. Both paths end in showEvents, which refills
 * the shared events list on the UI thread and notifies the adapter; a failed request only hides
 * the progress bar. The adapter and views are created in onCreateView, so a load expects the view
 * to exist.
 */
package com.dordanex.fragments.main;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.LocatedEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.TrendingEventsAdapter;
import com.dordanex.view.CustomRecyclerView;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Lists trending events near the last known location. The fetched list is cached app-wide in
 * DordanexApplication, so later loads reuse it instead of calling the API.
 */
public class TrendingFragment extends TrackedFragment {

    /**
     * Captured once in onCreate and sent with the trending request; later resumes do not re-read
     * the location.
     */
    protected double latitude;
    protected double longitude;
    public Location location;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected TrendingEventsAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * showEvents refills this list in place instead of replacing the reference, because this is
     * the list handed to the adapter when it is built.
     */
    protected ArrayList<LocatedEvent> events = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the event manager to already hold a last location, since it is dereferenced on
        // the next line.
        location = DordanexApplication.getEventManager().getLastLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_generic_list_app_bar, container, false);
        ButterKnife.inject(this, rootView);

        vEmptyListText.setText(R.string.empty_list_trending);
        vRecyclerView.setEmptyView(vEmptyListText);
        adapter = new TrendingEventsAdapter(getActivity(), this, events, location);
        vRecyclerView.setAdapter(adapter);
        // A LayoutManager can serve only one RecyclerView, so each new view gets a fresh one.
        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is needed each time because an AsyncTask instance can execute only once; when
        // the cache is filled, this just redisplays the cached list.
        new LoadTrendingTask().execute(null, null, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            EventTracker.trackViewTrendingScreen();
            // The hint can arrive before the view and adapter exist, so the adapter refresh waits
            // until the fragment is resumed and the adapter is set.
            if (isResumed()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    protected void loadTrending() {
        ArrayList<LocatedEvent> locatedEvents = DordanexApplication.getLocatedEvents();
        // Both a missing and an empty cache trigger a request. For example, the first load finds
        // null, fetches and caches the list; the next resume finds it non-empty and shows it
        // without a call. An empty server result is fetched again on every load.
        if (locatedEvents == null || locatedEvents.isEmpty()) {
            DordanexApplication.getAppComponent().getPrivateService().getTrending(latitude, longitude,
                    DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
                        @Override
                        public void success(Object o, Response response) {
                            // The callback's result is cast unchecked to the event list.
                            handleSuccess((ArrayList<LocatedEvent>) o, response);
                        }

                        public void handleSuccess(ArrayList<LocatedEvent> eventList, Response response) {
                            // Cached before display so later loads, in this or another screen,
                            // skip the network call.
                            DordanexApplication.setLocatedEvents(eventList);
                            showEvents(eventList);
                        }

                        @Override
                        public void handleError(ErrorResponse errorResponse) {
                            // The current list is left as it is; only the spinner is removed.
                            ErrorReporter.log(Log.ERROR, "Error loading trendings", errorResponse.getMessage());
                            hideProgress();
                        }
                    });
        } else {
            showEvents(locatedEvents);
        }
    }

    protected void showEvents(final ArrayList<LocatedEvent> eventList) {
        try {
            // Callers run on a worker thread or in the API callback, so view work is posted to the
            // UI thread; when the fragment is detached, getActivity() returns null and the
            // resulting exception is reported and the update dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    events.clear();
                    events.addAll(eventList);
                    adapter.notifyDataSetChanged();
                    vProgressBar.setVisibility(View.GONE);
                    // Raises the list above its sibling views once data has arrived.
                    vRecyclerView.bringToFront();
                }
            });
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
        }
    }

    protected void hideProgress() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vProgressBar.setVisibility(View.GONE);
                }
            });
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
        }
    }

    /**
     * onPreExecute runs on the main thread before doInBackground, so the spinner is visible before
     * loading starts. Its result is unused; the spinner is hidden by showEvents or hideProgress
     * rather than by the task.
     */
    private class LoadTrendingTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            vProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object... params) {
            loadTrending();
            return null;
        }
    }
}
