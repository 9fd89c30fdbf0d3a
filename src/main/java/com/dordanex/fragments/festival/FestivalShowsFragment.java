/*
 * Lists the festival's upcoming shows grouped by day. onCreateView hides the list and starts
 * LoadShowsTask. The task groups the line-up into showsByDate in the background, then on the main
 * thread builds the adapter from that map and swaps the progress bar for the list. Within each
 * day, shows are ordered by start time, and shows that have already ended are left out.
 */
package com.dordanex.fragments.festival;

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
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.adapters.FestivalShowsAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.util.DateUtils;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FestivalShowsFragment extends FestivalBaseFragment {

    /**
     * Keys are day starts with no time of day. The map is replaced with a new one on every
     * grouping pass, not updated in place.
     */
    protected Map<Date, ArrayList<Show>> showsByDate;
    protected RecyclerView.LayoutManager layoutManager;
    protected FestivalShowsAdapter adapter;

    @InjectView(R.id.venue_events_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_venue_events, container, false);
        ButterKnife.inject(this, view);

        layoutManager = new LinearLayoutManager(getContext());
        vRecyclerView.setLayoutManager(layoutManager);
        // The list stays hidden until LoadShowsTask finishes and LoadingViewHelper shows it in
        // place of the progress bar.
        vRecyclerView.setVisibility(View.GONE);
        vEmptyListText.setText(R.string.empty_agenda);
        vRecyclerView.setEmptyView(vEmptyListText);

        // Each view creation starts a new task. adapter stays null until onPostExecute, so
        // onResume skips its refresh while loading is still running.
        new LoadShowsTask().execute(null, null, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackViewFestivalShowsList(festival.getIdFestival(), festival.getName());
        }
    }

    /**
     * Runs on the background thread and reads festival's line-up there, writing only showsByDate.
     */
    protected void groupShowsByDate() {
        showsByDate = new HashMap<>();
        for(Show show : festival.getLineUp()) {
            Date startDate = show.getStartDate();
            Date endDate = show.getEndDate();

            // Drops shows missing either date and shows whose end is at or before now. For
            // example, a show that ended an hour ago is skipped, while one running until tonight
            // is kept.
            if (startDate == null || endDate == null || !endDate.after(new Date())) continue;

            // Shows are bucketed by the start of the day that previousDayIfEarly returns, so every
            // show in a bucket has the same time-free key.
            Date startDateDayNotTime = DateUtils.startOfDay(DateUtils.previousDayIfEarly(startDate));

            if (!showsByDate.containsKey(startDateDayNotTime)) {
                showsByDate.put(startDateDayNotTime, new ArrayList<Show>());
            }

            showsByDate.get(startDateDayNotTime).add(show);
        }

        // Every start date here is non-null because of the filter above, so the comparator cannot
        // hit a null start.
        for (Map.Entry<Date, ArrayList<Show>> entry : showsByDate.entrySet()) {
            Collections.sort(entry.getValue(), new Comparator<Show>() {
                @Override
                public int compare(Show show, Show show2) {
                    return compareByStartDate(show, show2);
                }

                public int compareByStartDate(Show show, Show show1) {
                    // Ascending order, so the earliest start comes first within each day.
                    return show.getStartDate().compareTo(show1.getStartDate());
                }
            });
        }
    }

    /**
     * doInBackground does the grouping off the main thread, and onPostExecute, which runs on the
     * main thread, touches the views.
     */
    private class LoadShowsTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            groupShowsByDate();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The adapter receives the whole day map along with the festival id and name. It is
            // built only here, after showsByDate is complete.
            adapter = new FestivalShowsAdapter(getContext(),
                    festival.getIdFestival(), festival.getName(), showsByDate);
            vRecyclerView.setAdapter(adapter);
            // Hides the progress bar and reveals the list that onCreateView hid.
            LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
        }
    }
}
