/*
 * Shows a festival's schedule as a horizontally scrolling grid. Days run left to right in hour
 * columns, places and their stages run top to bottom, and each show is a card placed by its start
 * time and length. onCreate loads the festival by id, then a background task indexes its nested
 * place, stage, date and show map into sorted dates, places, stages and per-day hour bounds.
 * setupAgenda builds the headers, tabs and row labels, and a second task posts the show cards to
 * the UI thread. Positions share one scale of 4 per minute, 240 per hour and 16 per day gap,
 * passed through SizeConverter wherever a scroll position is needed.
 */
package com.dordanex.activities.festival;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.Show;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.helpers.SizeConverter;
import com.dordanex.ui.helpers.VibrationHelper;
import com.dordanex.ui.viewHolder.DateTabViewHolder;
import com.dordanex.ui.viewHolder.planner.HourHeaderViewHolder;
import com.dordanex.ui.viewHolder.planner.HourSeparatorViewHolder;
import com.dordanex.ui.viewHolder.planner.PlaceHeaderViewHolder;
import com.dordanex.ui.viewHolder.planner.ScheduledShowOverlayViewHolder;
import com.dordanex.ui.viewHolder.planner.ShowCardViewHolder;
import com.dordanex.ui.viewHolder.planner.StageHeaderViewHolder;
import com.dordanex.util.DateUtils;
import com.dordanex.view.ObservableHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The class listens for its own tab selections, show card events and the scrolling of both
 * horizontal scroll views, so all three drive the same layout state.
 */
public class PlannerActivity extends NetworkAwareActivity implements TabLayout.OnTabSelectedListener, ShowCardViewHolder.ShowCardListener, ObservableHorizontalScrollView.OnScrollListener {

    @InjectView(R.id.tab_layout)
    protected TabLayout vTabLayout;
    @InjectView(R.id.horizontal_header_scroll)
    protected ObservableHorizontalScrollView vHorizontalHeaderScroll;
    @InjectView(R.id.planner_hours_container)
    protected LinearLayout vHoursContainer;
    @InjectView(R.id.places_and_stages_container)
    protected RelativeLayout vPlacesAndStagesContainer;
    @InjectView(R.id.horizontal_content_scroll)
    protected ObservableHorizontalScrollView vHorizontalContentScroll;
    @InjectView(R.id.planner_hour_separators)
    protected LinearLayout vHourSeparatorsContainer;
    @InjectView(R.id.planner_current_time_overlay)
    protected LinearLayout vCurrentTimeContainer;
    @InjectView(R.id.planner_shows_overlay)
    protected RelativeLayout vShowCardsContainer;
    @InjectView(R.id.planner_scheduled_overlays)
    protected RelativeLayout vScheduledBackgroundOverlaysContainer;
    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.empty_agenda)
    protected View vEmptyAgenda;

    /**
     * Taken from the intent extra in readIntentExtras before loadFestival uses it.
     */
    protected int festivalId;
    protected Festival festival;
    /**
     * Overlay views of attended shows keyed by show id; replaced with a new map before every
     * layout pass.
     */
    protected Map<Integer, View> showOverlays;
    /**
     * Number of hour columns per date, filled by addDayHours. Every horizontal offset (scroll
     * boundaries, tab scrolling, card and marker positions) reads it, so addDayHeaders has to run
     * first.
     */
    protected Map<String, Integer> hourCounts = new HashMap<>();
    /**
     * Distinct date keys in sorted order; a date's index here is also its tab position.
     */
    protected ArrayList<String> dates;
    protected Map<String, ArrayList<String>> stagesByPlace;
    /**
     * Per date, the earliest show start rounded down to the hour; endTimes holds the latest end
     * rounded up.
     */
    protected Map<String, Date> startTimes;
    protected Map<String, Date> endTimes;
    protected ArrayList<String> places;
    /**
     * Becomes true at the end of setupAgenda, so onResume rebuilds cards only once a grid exists.
     */
    protected boolean loaded = false;

    /*
    LIFECYCLE
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planner);
        // Must come before setSupportActionBar, since vAppBar is null until injection.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The festival id has to be read before loadFestival needs it.
        bindScrollListeners();
        readIntentExtras();

        loadFestival(festivalId);
    }

    protected void bindScrollListeners() {
        vHorizontalContentScroll.setScrollViewListener(this);
        vHorizontalHeaderScroll.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Each scroll view copies the other's position so the hour header stays aligned with the
        // grid. Only the content view's movement is checked against day boundaries.
        if(scrollView == vHorizontalContentScroll) {
            vHorizontalHeaderScroll.scrollTo(x, y);
            checkDayBoundary(x, oldx);
        } else if(scrollView == vHorizontalHeaderScroll) {
            vHorizontalContentScroll.scrollTo(x, y);
        }
    }

    // selects the tab of the day whose boundary the scroll position has just crossed
    protected void checkDayBoundary(int x, int oldx) {
        // Walks the days left to right, summing widths of 16 + hours × 240. The edge used is 200
        // short of each day's end, the same lead onTabSelected subtracts. Example: days of 10 and
        // 12 hours end at 2416 and 5312, so the edges are convert(2216) and convert(5112).
        SizeConverter sizeConverter = new SizeConverter(this);
        int total = 0;
        int dateCount = 0;
        for(String date : dates) {
            ++dateCount;
            // Requires hourCounts to have an entry for every date, which addDayHeaders provides.
            int dayWidth = 16 + hourCounts.get(date) * 240;
            total += dayWidth;

            int showsContainerEdge = sizeConverter.convert(total-200);
            if(x < showsContainerEdge && oldx >= showsContainerEdge ) {
                VibrationHelper.vibrate(this, 24L);
                // Moving left across the edge of the n-th day (1-based) selects tab n-1, the day
                // now in view; dateCount is at least 1 here, so the max only keeps the index
                // non-negative.
                int selected = (Math.max(dateCount-1, 0));
                selectTab(selected);
                return;
            } else if(oldx < showsContainerEdge && x >= showsContainerEdge ) {
                VibrationHelper.vibrate(this, 24L);
                // Moving right across the edge selects the following day's tab; past the last day
                // there is no such tab, which selectTab absorbs.
                selectTab(dateCount);
                return;
            }
        }
    }

    protected void selectTab(int index) {
        // getTabAt returns null for an index out of range, so tab.select throws; the exception is
        // reported instead of crashing the scroll handler.
        try {
            TabLayout.Tab tab = vTabLayout.getTabAt(index);
            tab.select();
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        // Falls back to AppConstants.FESTIVAL_ID when the extra is absent.
        festivalId = intent.getIntExtra("com.dordanex.id_festival", AppConstants.FESTIVAL_ID);
    }

    protected void loadFestival(int idFestival) {
        FestivalLoader festivalLoader = new FestivalLoader();
        // The listener runs once the festival arrives; indexing then moves off the UI thread
        // through IndexShowsTask.
        festivalLoader.loadFestival(idFestival, new FestivalLoader.FestivalLoadListener() {
            @Override
            public void onFestivalLoaded(Festival festival) {
                PlannerActivity.this.festival = festival;
                IndexShowsTask task = new IndexShowsTask();
                task.execute(null, null, null);
            }

            @Override
            public void onFestivalFailed(ErrorResponse error) {
                ErrorReporter.logException(new Exception("Festival could not be loaded."));
                // On failure the spinner gives way to the empty-agenda view and loaded stays
                // false, so onResume will not try to lay out cards.
                vProgressBar.setVisibility(View.GONE);
                vEmptyAgenda.setVisibility(View.VISIBLE);
            }
        }, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes before loading finishes, and the grid does not exist yet then.
        if(loaded) {
            // true keeps the user's scroll position; only a false argument makes showCurrentTime
            // jump the scroll to now.
            showCurrentTime(true);
            // Cards and overlays are rebuilt from scratch so highlighting and overlays re-read the
            // current user's attendance.
            showOverlays = new HashMap<Integer, View>();
            vShowCardsContainer.removeAllViews();
            vScheduledBackgroundOverlaysContainer.removeAllViews();
            LayoutShowsTask task = new LayoutShowsTask();
            task.execute(null, null, null);
        }
    }

    /*
    INDEX SHOWS
     */

    private class IndexShowsTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected Object doInBackground(Object[] objects) {
            indexShows();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // If the festival has no places, the empty-agenda view replaces the spinner and
            // nothing else is built.
            if(places.isEmpty() || stagesByPlace.isEmpty()) {
                vEmptyAgenda.setVisibility(View.VISIBLE);
                vProgressBar.setVisibility(View.GONE);
                return;
            }

            // onPostExecute runs on the UI thread, which setupAgenda needs because it adds views.
            setupAgenda();
        }
    }

    protected void indexShows() {
        // New collections on every call, so indexing never merges with an earlier result.
        dates = new ArrayList<String>();
        places = new ArrayList<String>();
        stagesByPlace = new HashMap<String, ArrayList<String>>();
        startTimes = new HashMap<String, Date>();
        endTimes = new HashMap<String, Date>();

        // Shows are nested place → stage → date → list. Places and stages keep the map's iteration
        // order, and layoutShows later uses the same order for vertical positions.
        for(Map.Entry<String, Map<String, Map<String, ArrayList<Show>>>> placeEntry : festival.getShows().entrySet()) {
            String placeName = placeEntry.getKey();
            places.add(placeName);

            ArrayList<String> stageNames = new ArrayList<String>();
            for(Map.Entry<String, Map<String, ArrayList<Show>>> stageEntry : placeEntry.getValue().entrySet()) {
                stageNames.add(stageEntry.getKey());

                for(Map.Entry<String, ArrayList<Show>> dateEntry : stageEntry.getValue().entrySet()) {
                    String date = dateEntry.getKey();
                    // Keeps dates distinct across all stages, since several stages share a date.
                    if(!dates.contains(date)) {
                        dates.add(date);
                    }

                    for(Show show : dateEntry.getValue()) {
                        recordEarliestStart(date, show.getStartDate());
                        recordLatestEnd(date, show.getEndDate());
                    }
                }
            }

            stagesByPlace.put(placeName, stageNames);
        }

        if(!dates.isEmpty()) {
            // Sorted as strings; tab positions and all horizontal offsets follow this order.
            Collections.sort(dates);
        }
    }

    protected void recordEarliestStart(String date, Date time) {
        if(time == null) {
            return;
        }

        // The stored value is already rounded down, so for shows at 18:30 and then 18:10 the first
        // stores 18:00, and 18:10 is not earlier, so it changes nothing. A show with no start time
        // is ignored.
        if(!startTimes.containsKey(date) || startTimes.get(date).after(time)) {
            startTimes.put(date, roundToHour(time, true));
        }
    }

    protected void recordLatestEnd(String date, Date time) {
        if(time == null) {
            return;
        }

        // Mirrors recordEarliestStart against the rounded-up end, so an end of 22:15 stores 23:00,
        // and a later end of 22:40 is not after that.
        if(!endTimes.containsKey(date) || endTimes.get(date).before(time)) {
            endTimes.put(date, roundToHour(time, false));
        }
    }

    protected Date roundToHour(Date time, boolean down) {
        Calendar date = Calendar.getInstance();
        date.setTime(time);

        // Rounding down clears minutes and seconds (milliseconds are left unchanged).
        if(down) {
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
        } else if(date.get(Calendar.MINUTE) != 0) {
            date.add(Calendar.HOUR_OF_DAY, 1);
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
        } else {
            return time;
        }

        return date.getTime();
    }

    /*
    SETUP THE AGENDA
     */

    protected void setupAgenda() {
        // Day headers come first because they fill hourCounts, which the later steps and the
        // scroll handlers need.
        addDayHeaders();
        addDayTabs();
        addPlacesAndStages();

        showOverlays = new HashMap<Integer, View>();
        vShowCardsContainer.removeAllViews();
        vScheduledBackgroundOverlaysContainer.removeAllViews();
        // false lets the grid jump to the current time when now falls inside a festival day.
        showCurrentTime(false);

        LayoutShowsTask task = new LayoutShowsTask();
        task.execute(null, null, null);

        // Set as soon as the layout task starts, not when it finishes.
        loaded = true;
    }

    private class LayoutShowsTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the UI thread only to walk the data; each card is posted back with
            // runOnUiThread.
            layoutShows();
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            // Hides the spinner after the walk ends; cards may still be queued on the UI thread.
            vProgressBar.setVisibility(View.GONE);
        }
    }

    protected void layoutShows() {
        // Vertical layout matches addPlacesAndStages: 40 for each place header, then 124 per stage
        // row. Example: the first place's stages get tops 80 and 204, 40 below stage headers at 40
        // and 164.
        int stageOffset = 0;
        for(String placeName : places) {
            stageOffset += 40;

            for(final String stageName : stagesByPlace.get(placeName)) {
                final int top = stageOffset + 40;
                int dateOffset = 0;
                for(final String date : dates) {
                    // Place and stage always exist because the lists were built from this same
                    // map; a stage with no shows on a date gives null and is skipped.
                    ArrayList<Show> shows = festival.getShows().get(placeName).get(stageName).get(date);
                    if(shows != null) {
                        for(final Show show : shows) {
                            // Copied into a final local so the Runnable captures this day's
                            // offset, not the changing loop variable.
                            final int offset = dateOffset;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows missing a start or end time get no card.
                                    if(show.getStartDate() != null && show.getEndDate() != null) {
                                        addShowCard(show, date, top, offset);
                                    }
                                }
                            });
                        }
                    }

                    // Advances one full day width whether or not the stage has shows that day, so
                    // each card starts within its own day's columns.
                    dateOffset += 16 + hourCounts.get(date)*240;
                }

                stageOffset = top + 84;
            }
        }
    }

    protected void addShowCard(Show show, String date, int top, int left) {
        // Example: day start 18:00, show 19:30 to 20:15, day offset 2416: startMinute 90, length
        // 45, xOffset 2416 + 360 = 2776, width 180.
        int startMinute = (int) DateUtils.minutesBetween(startTimes.get(date), show.getStartDate());
        int length = (int) DateUtils.minutesBetween(show.getStartDate(), show.getEndDate());

        int xOffset = left + startMinute*4;
        int width = length * 4;

        //create the view for the show card
        FrameLayout showCardView = (FrameLayout) LayoutInflater.from(this)
                .inflate(R.layout.planner_show_card_view, null, false);

        //the view holder can set all attributes through methods
        ShowCardViewHolder holder = new ShowCardViewHolder(showCardView, this, this);
        // The holder receives the day's start time along with the show and its festival and place.
        holder.bind(show, festival.getIdFestival(), festival.getName(), startTimes.get(date), festival.getPlaceById(show.getIdPlace()));
        holder.loadImage(show.getHeaderImageUrl());
        holder.setShowName(show.getName());
        holder.setShowTimes(show.getStartDate(), show.getEndDate());
        holder.setHighlighted(DordanexApplication.getCurrentUser().isAttendingShow(show));

        //set the card's size and position
        holder.setLayout(width, 84, top, xOffset);

        //then add the views
        vShowCardsContainer.addView(showCardView);

        // The overlay uses the same width and x position as the card.
        addScheduledOverlay(show, width, xOffset);
    }

    protected void addScheduledOverlay(Show show, int width, int left) {
        // Only shows the current user attends get an overlay.
        if(!DordanexApplication.getCurrentUser().isAttendingShow(show)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View overlayView = inflater.inflate(R.layout.planner_scheduled_overlay, null, false);

        ScheduledShowOverlayViewHolder holder = new ScheduledShowOverlayViewHolder(overlayView, this);
        holder.setSize(width, left);

        // Stored by show id so the overlay can later be looked up by its show.
        showOverlays.put(show.getIdShow(), overlayView);
        vScheduledBackgroundOverlaysContainer.addView(overlayView);
    }

    protected void addDayTabs() {
        // One tab per date in sorted order, so a tab's position indexes dates.
        for(String date : dates) {
            Date startTime = startTimes.get(date);
            TabLayout.Tab tab = createDayTab(startTime);
            vTabLayout.addTab(tab);
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not trigger a scroll.
        vTabLayout.addOnTabSelectedListener(this);
    }

    protected TabLayout.Tab createDayTab(Date date) {
        TabLayout.Tab tab = vTabLayout.newTab();

        View tabView = createTabView(date);
        tab.setCustomView(tabView);
        return tab;
    }

    protected View createTabView(Date date) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_custom_date, null);
        DateTabViewHolder tabHolder = new DateTabViewHolder(tabView);
        tabHolder.bindDate(date);
        return tabView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Returns early while the content view reports that it is scrolling, so a tab switched by
        // checkDayBoundary mid-scroll does not start another scroll.
        if(vHorizontalContentScroll.isScrolling()) {
            return;
        }

        SizeConverter sizeConverter = new SizeConverter(this);
        int tabPosition = tab.getPosition();

        int dayOffset = 0;

        for(int i=0; i < tabPosition; i++) {
            String date = dates.get(i);
            dayOffset += 16 + hourCounts.get(date)*240;
        }
        // Lands 200 before the day starts, the same edge checkDayBoundary uses. Example: tab 1
        // after a 10-hour day gives 2416 - 200 = 2216; tab 0 gives -200.
        dayOffset -= 200;
        int newscrollx = sizeConverter.convert(dayOffset);

        vHorizontalContentScroll.smoothScrollTo(newscrollx, 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    protected void addDayHeaders() {
        for(int i=0; i < dates.size(); i++) {
            String date = dates.get(i);

            // Every day except the first gets a 16-wide spacer in the header and a 16-wide day
            // separator in the grid.
            if(1 <= i) {
                vHoursContainer.addView(createSpacerHeader());
                vHourSeparatorsContainer.addView(createDaySeparator());
            }

            addDayHours(date);
        }
    }

    protected void addDayHours(String date) {
        Date endTime = endTimes.get(date);

        int count = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTimes.get(date));
        // Do-while always creates at least one column. Example: 18:00 to 23:00 makes columns for
        // 18 through 22, since 23:00 is not before the end, so the count is 5.
        do {
            Date time = calendar.getTime();
            vHoursContainer.addView(createHourHeader(time));
            vHourSeparatorsContainer.addView(createHourSeparator());

            calendar.add(Calendar.HOUR_OF_DAY, 1);
            ++count;
        } while(calendar.getTime().before(endTime));
        hourCounts.put(date, count);
    }

    protected View createHourHeader(Date time) {
        // 240 wide is 60 minutes at 4 per minute, the scale show cards use.
        final int WIDTH = 240;
        final int HEIGHT = 32;
        RelativeLayout hourHeaderView = (RelativeLayout) LayoutInflater.from(PlannerActivity.this)
                .inflate(R.layout.planner_hour_header_view, null, false);
        HourHeaderViewHolder hourHeaderViewHolder = new HourHeaderViewHolder(hourHeaderView, PlannerActivity.this);
        hourHeaderViewHolder.setHour(time);
        hourHeaderViewHolder.setSize(WIDTH, HEIGHT);
        return hourHeaderView;
    }

    protected View createSpacerHeader() {
        // Same width as the gap added per day in every offset sum.
        final int WIDTH = 16;
        final int HEIGHT = 32;
        RelativeLayout hourHeaderView = (RelativeLayout) LayoutInflater.from(PlannerActivity.this)
                .inflate(R.layout.planner_hour_header_view, null, false);
        HourHeaderViewHolder hourHeaderViewHolder = new HourHeaderViewHolder(hourHeaderView, PlannerActivity.this);
        hourHeaderViewHolder.setSize(WIDTH, HEIGHT);
        return hourHeaderView;
    }

    protected View createHourSeparator() {
        final int WIDTH = 1;
        final int HEIGHT = 239;
        View hourSeparatorView = LayoutInflater.from(this)
                .inflate(R.layout.planner_hour_separator_view, null, false);
        HourSeparatorViewHolder separatorViewHolder = new HourSeparatorViewHolder(hourSeparatorView, PlannerActivity.this);
        separatorViewHolder.setSize(WIDTH, HEIGHT);
        return hourSeparatorView;
    }

    protected View createDaySeparator() {
        final int WIDTH = 16;
        final int HEIGHT = 0;
        View hourSeparatorView = LayoutInflater.from(this)
                .inflate(R.layout.planner_day_separator_view, null, false);
        HourSeparatorViewHolder separatorViewHolder = new HourSeparatorViewHolder(hourSeparatorView, this);
        separatorViewHolder.setSize(WIDTH, HEIGHT);
        return hourSeparatorView;
    }

    protected void addPlacesAndStages() {
        int totalOffset = 0;
        for(String place : places) {
            vPlacesAndStagesContainer.addView(createPlaceHeader(place, totalOffset));
            // A place header is 40 tall. Each stage then takes 124: its 40-high header and the
            // 84-high card row that layoutShows uses.
            totalOffset += 40;

            for(String stage : stagesByPlace.get(place)) {
                vPlacesAndStagesContainer.addView(createStageHeader(stage, totalOffset));
                totalOffset += 124;
            }
        }
    }

    protected View createPlaceHeader(String placeName, int topOffset) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.planner_place_header_view, null, false);

        PlaceHeaderViewHolder holder = new PlaceHeaderViewHolder(view, this);
        holder.setPlaceName(placeName);
        holder.setSize(40, topOffset);
        return view;
    }

    protected View createStageHeader(String stageName, int topOffset) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.planner_stage_header_view, null, false);

        StageHeaderViewHolder holder = new StageHeaderViewHolder(view, this);
        holder.setStageName(stageName);
        holder.setSize(40, topOffset);
        return view;
    }

    /*
    CURRENT TIME
     */

    protected void showCurrentTime(boolean noVibrate) {
        // Clears the previous marker so repeated calls leave only one.
        vCurrentTimeContainer.removeAllViews();
        SizeConverter sizeConverter = new SizeConverter(this);
        Date now = new Date();
        int totalOffset = 0;

        for(int i=0; i < dates.size(); i++) {
            String date = dates.get(i);
            Date startTime = startTimes.get(date);
            Date endTime = endTimes.get(date);

            int oldDayOffset = totalOffset;
            // Looks for the day with start ≤ now < end; days outside that range only add their
            // width.
            if(now.equals(startTime) || now.after(startTime)) {
                if(now.before(endTime)) {
                    // Example: second day after a 2416-wide first day, now 90 minutes past that
                    // day's start: 2416 + 360 = 2776.
                    totalOffset += (int) DateUtils.minutesBetween(startTime, now) * 4;
                    vCurrentTimeContainer.addView(createCurrentTimeView(totalOffset));

                    // When noVibrate is false, the content scroll jumps straight to the marker.
                    if(!noVibrate) {
                        vHorizontalContentScroll.setScrollX(sizeConverter.convert(totalOffset));
                    }
                    break;
                }
            }

            // Recomputed from the offset at the start of this day, so the next day begins exactly
            // one day width later.
            totalOffset = oldDayOffset + 16 + hourCounts.get(date)*240;
        }
    }

    protected View createCurrentTimeView(int xOffset) {
        final int WIDTH = 16;
        // The marker's x offset is passed as the holder's second size argument.
        final int HEIGHT = xOffset;
        View currentTimeView = LayoutInflater.from(this)
                .inflate(R.layout.planner_current_time_view, null, false);
        HourSeparatorViewHolder currentTimeViewHolder = new HourSeparatorViewHolder(currentTimeView, PlannerActivity.this);
        currentTimeViewHolder.setSize(WIDTH, HEIGHT);
        return currentTimeView;
    }

    /*
    INTERFACE IMPLEMENTATIONS
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate behaves like the back button.
        if(android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
