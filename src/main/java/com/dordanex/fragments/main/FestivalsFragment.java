/*
 * Shows the list of upcoming festivals. Each resume runs FetchFestivalsTask, which shows the
 * progress bar and then calls loadFestivals. loadFestivals first shows any list cached under
 * "festivals_list" in the data manager, then requests fresh festivals, and on success caches and
 * shows them. showFestivals sends a list through ApplyFestivalsTask, whose onPostExecute refills
 * the festivals list, notifies the adapter and hides the progress bar.
 */
package com.dordanex.fragments.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.FestivalsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

public class FestivalsFragment extends TrackedFragment {
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.where_to_go_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;
    protected FestivalsAdapter festivalsAdapter;

    protected ArrayList<BasicFestival> festivals = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init layout manager for list
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View v = inflater.inflate(R.layout.fragment_generic_list_app_bar, container, false);
        ButterKnife.inject(this, v);

        vEmptyListText.setText(R.string.empty_list_festivals);
        vRecyclerView.setEmptyView(vEmptyListText);

        // The adapter is given the fragment's festivals list, which ApplyFestivalsTask later
        // clears and refills before notifying.
        festivalsAdapter = new FestivalsAdapter(getActivity(), festivals);
        vRecyclerView.setAdapter(festivalsAdapter);

        // Init layout manager for list
        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new fetch starts on every resume, so coming back to this screen reloads the list.
        new FetchFestivalsTask().execute(null, null, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackViewFestivalsList();

            // Redraws only when the fragment is resumed and the adapter exists; a hint that
            // arrives before onCreateView has no adapter to notify.
            if (this.isResumed() && festivalsAdapter != null) {
                festivalsAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void loadFestivals() {
        @SuppressWarnings("unchecked")
        ArrayList<BasicFestival> cachedFestivals = (ArrayList<BasicFestival>) DordanexApplication.getDataManager().get("festivals_list");
        // A cached list is shown immediately, before the network answers. With no cache, nothing
        // appears until the request succeeds.
        if (cachedFestivals != null) {
            showFestivals(cachedFestivals);
        }

        // The request runs whether or not a cached list was shown, so a cached list is later
        // replaced by the fresh one.
        DordanexApplication.getAppComponent().getPrivateService().getUpcomingFestivals(
                AppConstants.APP_ID,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                2,
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleFestivals((ArrayList<BasicFestival>) o, response);
                    }

                    public void handleFestivals(ArrayList<BasicFestival> festivals, Response response) {
                        // The fresh list overwrites the cache entry, so the next load starts from
                        // it.
                        DordanexApplication.getDataManager().put("festivals_list", festivals);
                        showFestivals(festivals);
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        ErrorReporter.log(6, "Error loading festivals list", error.getMessage());
                        // On error only the progress bar is hidden; any cached list already shown
                        // stays on screen.
                        vProgressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    protected void showFestivals(ArrayList<BasicFestival> festivals) {
        // Goes through ApplyFestivalsTask so that the list update and the adapter notification run
        // in onPostExecute on the main thread.
        new ApplyFestivalsTask().execute(festivals, null, null);
    }

    /**
     * onPreExecute shows the progress bar on the main thread, and doInBackground then calls
     * loadFestivals.
     */
    private class FetchFestivalsTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            vProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object... params) {
            loadFestivals();
            return null;
        }
    }

    /**
     * doInBackground only passes its first argument on unchanged; all the work happens in
     * onPostExecute.
     */
    private class ApplyFestivalsTask extends AsyncTask<ArrayList<BasicFestival>, Object, Object> {
        @Override
        protected Object doInBackground(ArrayList<BasicFestival>... params) {
            return params[0];
        }
        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            updateFestivalList((ArrayList<BasicFestival>) object);
            // Runs on the main thread: the list is refilled here, so the adapter redraws with the
            // new contents.
            festivalsAdapter.notifyDataSetChanged();
            vProgressBar.setVisibility(View.GONE);
            // bringToFront raises the list above its sibling views in the parent.
            vRecyclerView.bringToFront();
        }

        protected Object updateFestivalList(ArrayList<BasicFestival>... params) {
            // Clears and refills the list in place instead of reassigning festivals, so the list
            // the adapter was built with is the one that changes. Only params[0] is read.
            FestivalsFragment.this.festivals.clear();
            FestivalsFragment.this.festivals.addAll(params[0]);

            return null;
        }
    }
}
