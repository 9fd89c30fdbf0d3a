/*
 * Lists the upcoming shows on one stage of a festival, grouped into day sections. onCreate binds
 * the views, reads the festival id and the place and stage names from the intent, titles the
 * toolbar with the stage name, and starts LoadShowsTask, whose background step calls loadFestival.
 * When FestivalLoader returns the festival, groupShowsByDate rebuilds showsByDate from it, and the
 * UI thread then builds a FestivalShowsAdapter over that map. On failure, an error snackbar
 * appears instead. The festival and showsByDate fields carry the data from the load callback to
 * the adapter.
 */
package com.dordanex.activities.festival;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.util.DateUtils;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.Show;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.FestivalShowsAdapter;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FestivalStageShowsListActivity
        extends NetworkAwareActivity {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.shows_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    protected RecyclerView.LayoutManager layoutManager;
    protected FestivalShowsAdapter adapter;

    protected Festival festival;
    protected int festivalId;
    protected String placeName;
    protected String stageName;

    /**
     * Maps a day key to that day's shows, each list sorted by start time; it is replaced, not
     * cleared, on every grouping.
     */
    protected Map<Date, ArrayList<Show>> showsByDate = new HashMap<Date, ArrayList<Show>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_shows);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layoutManager = new LinearLayoutManager(this);
        vRecyclerView.setLayoutManager(layoutManager);
        vEmptyListText.setText(R.string.empty_list_festival_stage_shows);
        vRecyclerView.setEmptyView(vEmptyListText);

        // readIntentExtras throws IllegalArgumentException when any of the three extras is
        // missing, so onCreate stops before the title is set or loading starts.
        readIntentExtras();

        // The title comes from the intent's stage name, not from the loaded festival.
        getSupportActionBar().setTitle(stageName);

        new LoadShowsTask().execute();
    }

    protected void readIntentExtras() {
        festivalId = getIntent().getIntExtra("com.dordanex.id_festival", -1);
        placeName = getIntent().getStringExtra("com.dordanex.festival_place_name");
        stageName = getIntent().getStringExtra("com.dordanex.festival_stage_name");
        // All three extras are required: an id left at the default of -1, or a null place or stage
        // name, aborts creation.
        if (-1 == festivalId ||
                null == placeName ||
                null == stageName) {
            throw new IllegalArgumentException("Missing extras for FestivalStageShowsListActivity.");
        }
    }

    protected void loadFestival(int festivalId) {
        // No cached copy is drawn first; the list appears only once the loader answers.
        new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {

            @Override
            public void onFestivalLoaded(final Festival festival) {
                FestivalStageShowsListActivity.this.festival = festival;

                // Grouping runs in the listener before posting to the UI thread, so the adapter
                // receives the finished map.
                groupShowsByDate();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // set adapters on the UI Thread
                        adapter = new FestivalShowsAdapter(
                                FestivalStageShowsListActivity.this,
                                festival.getIdFestival(),
                                festival.getName(),
                                showsByDate);
                        vRecyclerView.setAdapter(adapter);

                        vProgressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFestivalFailed(ErrorResponse errorResponse) {
                ErrorReporter.logException(new Exception("Festival could not be loaded."));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vProgressBar.setVisibility(View.GONE);
                        // With no cached copy on this screen, every failure shows the snackbar.
                        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
                    }
                });
            }

        }, false);
    }

    protected void groupShowsByDate() {
        // Without a loaded festival, the previous map is left as it is.
        if (null == festival) {
            return;
        }

        // clear previous data
        showsByDate = new HashMap<Date, ArrayList<Show>>();

        // ignore shows from other stages
        final Map<?, ?> shows = festival.getShows();
        // getShows is read as place name, then stage name, then a date string, mapping to a list
        // of shows; the unchecked cast relies on that shape.
        final Map<String, Map<String, ArrayList<Show>>> shows_in_place = (Map) shows.get(placeName);
        // An unknown place or stage returns after the map was replaced, so the adapter is built
        // over an empty map.
        if (null == shows_in_place) {
            return;
        }
        final Map<String, ArrayList<Show>> shows_in_stage = shows_in_place.get(stageName);
        if (null == shows_in_stage) {
            return;
        }

        // group all shows into a single arrayList
        final ArrayList<Show> allShows = new ArrayList<Show>();
        final Set<String> dates = shows_in_stage.keySet();
        // The date-string keys are discarded here; shows are regrouped below by their own start
        // dates.
        for (String date : dates) {
            allShows.addAll(shows_in_stage.get(date));
        }

        final Date now = new Date();
        for (Show show : allShows) {
            Date startDate = show.getStartDate();
            Date endDate = show.getEndDate();
            // A show is kept only if it has both dates and has not yet ended; one that ended a
            // minute ago is dropped, while one still running is kept.
            if ((null != startDate) &&
                (null != endDate) &&
                endDate.after(now)) {
                // Each kept show's start date goes through previousDayIfEarly and then startOfDay,
                // and the result is the map key, so shows sharing that key land in the same
                // section.
                Date vDate = DateUtils.startOfDay(DateUtils.previousDayIfEarly(startDate));
                if (!showsByDate.containsKey(vDate)) {
                    showsByDate.put(vDate, new ArrayList<Show>());
                }
                showsByDate.get(vDate).add(show);
            }
        }

        // sort shows from each date by start date
        for (Map.Entry<Date, ArrayList<Show>> shows_on_date : showsByDate.entrySet()) {
            // Every show reaching this point has a non-null start date, so compareTo never meets
            // null.
            Collections.sort(shows_on_date.getValue(), new Comparator<Show>() {
                @Override
                public int compare(Show show1, Show show2) {
                    return compareStartDates(show1, show2);
                }
                public int compareStartDates(Show show1, Show show2) {
                    return show1.getStartDate().compareTo(show2.getStartDate());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first load succeeds; after that, returning to the screen
        // redraws the rows from the same map.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the loader call off the UI thread; the task returns nothing because results arrive
     * through the loader's listener.
     */
    private class LoadShowsTask extends AsyncTask<Object, Boolean, Object> {
        @Override
        protected void onProgressUpdate(Boolean... values) {
            showProgress(values);
        }
        @Override
        protected Object doInBackground(Object... params) {
            // Shows the spinner through a progress update; the load callbacks hide it again.
            publishProgress(true);
            // readIntentExtras has already rejected -1 before this task starts, so the id is
            // always a real one here.
            loadFestival(festivalId);
            return null;
        }
        protected void showProgress(Boolean... values) {
            super.onProgressUpdate(values);
            vProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
