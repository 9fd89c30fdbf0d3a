/*
 * Shows festival highlights in a two-column staggered grid, first from a cached copy under
 * "highlights" in the data manager and then from the private API. onCreateView binds the views and
 * attaches an adapter over the highlights list. Each onResume starts LoadHighlightsTask, which
 * shows the progress view on the UI thread and runs loadHighlights on a background thread.
 * loadHighlights posts all list, adapter and view changes through the inherited activity's
 * runOnUiThread. A successful response replaces both the cache entry and the displayed list.
 */
package com.dordanex.fragments.whitelabel;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.model.Highlight;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.HighlightAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

public class HighlightsFragment extends FestivalBaseFragment {

    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.where_to_go_list) protected CustomRecyclerView vRecyclerView;

    protected HighlightAdapter adapter;
    /**
     * The same list object is handed to the adapter, and loads clear and refill it in place before
     * notifyDataSetChanged.
     */
    protected ArrayList<Highlight> highlights = new ArrayList<>();
    protected RecyclerView.LayoutManager layoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_day_without_padding, container, false);

        ButterKnife.inject(this, view);

        // Two columns, stacked vertically, with items of differing heights packed into the
        // columns.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        vRecyclerView.setLayoutManager(layoutManager);
        // Hidden until the cache, a response or an error makes it visible and hides the progress
        // view.
        vRecyclerView.setVisibility(View.GONE);

        vEmptyListText.setText(R.string.empty_highlights);
        vRecyclerView.setEmptyView(vEmptyListText);

        adapter = new HighlightAdapter(getContext(), highlights, festival);
        vRecyclerView.setAdapter(adapter);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new task is started on each resume; the three null params are never read. Highlights
        // are fetched again whenever the fragment resumes.
        new LoadHighlightsTask().execute(null, null, null);
    }


    protected void loadHighlights() {
        final ArrayList<Highlight> cachedHighlights = (ArrayList<Highlight>) DordanexApplication.getDataManager().get("highlights");

        // A cached list is shown at once while the network request still runs, so the screen may
        // update twice: first from cache, then from the response.
        if (cachedHighlights != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    highlights.clear();
                    highlights.addAll(cachedHighlights);
                    adapter.notifyDataSetChanged();

                    vRecyclerView.setVisibility(View.VISIBLE);
                    vProgressBar.setVisibility(View.GONE);
                }
            });
        }

        // The request is sent whether or not a cached copy exists, using the app id and the stored
        // access token.
        DordanexApplication.getAppComponent().getPrivateService()
                .getHighlights(AppConstants.APP_ID, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object receivedObject, Response response) {
                final ArrayList<Highlight> receivedHighlights = (ArrayList<Highlight>) receivedObject;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cache is overwritten before the list is refilled, so the next load
                        // starts from this response.
                        DordanexApplication.getDataManager().put("highlights", receivedHighlights);

                        highlights.clear();
                        highlights.addAll(receivedHighlights);
                        adapter.notifyDataSetChanged();

                        vRecyclerView.setVisibility(View.VISIBLE);
                        vProgressBar.setVisibility(View.GONE);
                    }
                });
            }


            @Override
            public void handleError(ErrorResponse errorResponse) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the recycler is shown with whatever the list already holds:
                        // cached items if any, otherwise nothing.
                        vRecyclerView.setVisibility(View.VISIBLE);
                        vProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            EventTracker.trackViewHighlightScreen();

            // setUserVisibleHint can be called before onCreateView or while paused. Refreshing
            // only when resumed and after the adapter exists avoids touching an unbound view.
            if (isResumed() && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * None of the generic types is used. The task exists to run loadHighlights off the UI thread
     * after onPreExecute shows the progress view.
     */
    private class LoadHighlightsTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            vProgressBar.setVisibility(View.VISIBLE);
        }


        @Override
        protected Object doInBackground(Object... params) {
            // Runs on a background thread, which is why loadHighlights routes its view updates
            // through runOnUiThread.
            loadHighlights();
            return null;
        }
    }

}
