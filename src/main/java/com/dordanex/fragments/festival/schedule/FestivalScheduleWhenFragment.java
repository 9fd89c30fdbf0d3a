/*
 * Builds the When to Go list: the lineup's dated, unfinished shows, grouped by day and sorted by
 * start within each day. onCreateView prepares the list and starts LoadShowsTask. The task fills
 * showsByDate off the main thread, then, back on the main thread, hands the map to a new
 * FestivalShowsAdapter and reveals the list. onResume only redraws an existing adapter without
 * grouping again.
 */
package com.dordanex.fragments.festival.schedule;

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
import com.dordanex.fragments.festival.FestivalBaseFragment;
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

/**
 * When to Go tab
 */
public class FestivalScheduleWhenFragment extends FestivalBaseFragment {

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;

    protected FestivalShowsAdapter whenAdapter;

    /**
     * Maps each day key to that day's shows. It is replaced on each grouping and read by the
     * adapter. A HashMap keeps no key order.
     */
    protected Map<Date,ArrayList<Show>> showsByDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View vChild = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, vChild);
        vRecyclerView.setVisibility(View.GONE);
        vEmptyListText.setText(R.string.empty_list_festival_when);
        vRecyclerView.setEmptyView(vEmptyListText);
        vRecyclerView.setNestedScrollingEnabled(true);

        layoutManager = new LinearLayoutManager(this.getContext());
        vRecyclerView.setLayoutManager(layoutManager);

        // Grouping starts as soon as the view exists, so festival must already be set. If it is
        // null, the progress view stays up.
        new LoadShowsTask().execute(null, null, null);

        return vChild;
    }

    @Override
    public void onResume() {
        super.onResume();
        // whenAdapter is null until LoadShowsTask finishes. This redraws rows from the existing
        // map without recomputing it.
        if (whenAdapter != null)
            whenAdapter.notifyDataSetChanged();
    }

    /**
     * Process incoming Festival item and create a map that has an array of {@link Show} items
     * keyed to the corresponding {@link Date}.
     */
    protected void groupShowsByDate() {
        if (festival == null) return;
        showsByDate = new HashMap<>();

        for (Show show : festival.getLineUp()) {
            Date startDate = show.getStartDate();
            Date endDate = show.getEndDate();
            //Don't add shows that don't have dates or have finished before current time
            if (startDate != null && endDate != null &&
                    endDate.after(new Date())) {

                // The key is the start of the day that previousDayIfEarly gives for the start
                // date, so a show can be filed under the day before its calendar start.
                Date key = DateUtils.startOfDay(DateUtils.previousDayIfEarly(startDate));
                if (!showsByDate.containsKey(key)) {
                    showsByDate.put(key, new ArrayList<Show>());
                }
                showsByDate.get(key).add(show);
            }
        }
        //Sort shows by start date
        for (Map.Entry<Date, ArrayList<Show>> entry : showsByDate.entrySet()) {
            ArrayList<Show> group = entry.getValue();
            // Every grouped show has a non-null start date, so compareTo here never sees null.
            Collections.sort(group, new Comparator<Show>() {
                @Override
                public int compare(Show lhs, Show rhs) {
                    return compareStartDates(lhs, rhs);
                }

                int compareStartDates(Show lhs, Show rhs) {
                    return lhs.getStartDate().compareTo(rhs.getStartDate());
                }
            });

        }
    }

    /**
     * groupShowsByDate runs on a background thread. onPostExecute runs on the main thread and is
     * the only place whenAdapter is created.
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

            // festival is checked again because grouping skips a null festival, which leaves
            // showsByDate unset.
            if (festival == null)
                return;

            whenAdapter = new FestivalShowsAdapter(getContext(),festival.getIdFestival(),
                    festival.getName(), showsByDate);
            vRecyclerView.setAdapter(whenAdapter);
            LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
        }
    }
}
