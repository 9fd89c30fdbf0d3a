/*
 * Pages one DayFragment per calendar day, counted forward from a start date fixed on first use,
 * and keeps a MaterialCalendarView and a TabLayout in step with the pager. Days are added in
 * groups of five. The constructor configures the calendar, adds the first group and asks for ten
 * more, and selecting a page near the end adds another group. Selecting a page refreshes its
 * fragment, marks its date on the calendar and steps the calendar's weeks until that date shows.
 * Tapping a calendar date moves the pager to the matching page and sets a flag so the resulting
 * page selection skips the week stepping.
 */
package com.dordanex.ui.adapters.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dordanex.fragments.main.nearby.DayFragment;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DayPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, OnDateSelectedListener {

    protected MaterialCalendarView calendarView;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Activity activity;

    /**
     * Per adapter, so each instance builds its own days from its own start date. Keys in
     * dates are day offsets from the start date.
     */
    protected Map<Integer, Date> dates = new ConcurrentHashMap<>();
    protected int selectedPage = 0;
    /**
     * Count of five-day groups added so far; because groups add offsets from 0 without gaps,
     * loadedGroups * 5 is both the next offset to add and the page count.
     */
    protected int loadedGroups;
    /**
     * Set true only at the end of the ten-group loop in preloadAsync.
     */
    protected boolean preloaded = false;

    protected Date startDate;
    /**
     * Set by onDateSelected just before it moves the pager and cleared only in selectDate, so a
     * date the user picked on the calendar does not step the calendar's weeks again.
     */
    protected boolean skipNextSelect = false;

    /*
    Keeps a reference to the instantiated fragments by position
     */
    protected final SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();

    public DayPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout,
                           MaterialCalendarView calendarView, Activity activity) throws NullPointerException {
        super(fragmentManager);

        this.calendarView = calendarView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.activity = activity;

        // Runs after the fields are set because both calls use them: setupCalendar uses the
        // calendar, and preloadPages uses the tab layout through addDay and the activity through
        // preloadAsync.
        setupCalendar();
        preloadPages();
    }

    protected void setupCalendar() {
        Calendar calendarStart = Calendar.getInstance();
        // The cached start date becomes the calendar's minimum and first selection as well as
        // offset 0 of dates, so page 0 and the first selectable day match.
        calendarStart.setTime(getStartDate());

        calendarView.setTopbarVisible(false);
        calendarView.state().edit().setMinimumDate(calendarStart).commit();
        calendarView.setSelectedDate(calendarStart);

        calendarView.setOnDateChangedListener(this);
        calendarView.setDayFormatter(new DayFormatter() {
            @Override
            public String format(CalendarDay calendarDay) {
                TextFormatter formatter = new TextFormatter();
                // Each calendar cell shows the day and the month on two lines, split by the
                // newline in the pattern.
                return formatter.formatDate(calendarDay.getDate(), "d\nMMM");
            }
        });
    }

    /*
    Pre-loads some pages when starting on the first page and not yet pre-loaded
     */
    protected void preloadPages() {
        // Only an adapter opened on page 0 with nothing preloaded adds days here. Once preloaded
        // is true, later calls add none.
        if (selectedPage == 0 && !preloaded) {
            loadNextGroup();
            preloadAsync();
        }
    }

    protected void preloadAsync() {
        Thread preloading = new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each loadNextGroup call adds the next five offsets, so this loop adds
                        // fifty days and fifty tabs; following only the first group from
                        // preloadPages, that gives 55 days, offsets 0 to 54.
                        for (int i = 0; i < 10; i++) {
                            loadNextGroup();
                        }

                        preloaded = true;
                    }
                });

            }
        });

        preloading.setPriority(Thread.MIN_PRIORITY);
        preloading.run();
    }

    protected void loadNextGroup() {
        // For loadedGroups = 2 this adds offsets 10 to 14, and the increment below makes the next
        // call start at 15.
        int start = loadedGroups * 5;
        int end = (loadedGroups + 1) * 5;

        for (int i = start; i < end; i++) {
            addDay(i);
        }

        loadedGroups++;
    }

    /**
     * Returns the first day of the range, computed once.
     */
    protected Date getStartDate() {
        // Cached so that setupCalendar and every addDay measure offsets from one and the same
        // instant.
        if (startDate == null) {
            startDate = DateUtils.previousDayIfEarly(new Date());
        }

        return startDate;
    }

    protected void addDay(int day) {
        GregorianCalendar date = new GregorianCalendar();
        date.setTime(getStartDate());
        // Offset 3 gives the start date plus three calendar days.
        date.add(Calendar.DATE, day);

        dates.put(day, date.getTime());

        // Each added day notifies the pager and appends one empty tab, so the tab count grows by
        // one per day alongside getCount.
        notifyDataSetChanged();

        TabLayout.Tab dayTab = tabLayout.newTab();
        tabLayout.addTab(dayTab);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle datesParams= new Bundle();
        // Every position below getCount has an entry because offsets are added from 0 without
        // gaps; the fragment receives the day as epoch milliseconds under the key "date".
        datesParams.putLong("date", dates.get(position).getTime());

        DayFragment frag = new DayFragment();
        frag.setArguments(datesParams);

        return frag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Check if we should load the next group
        if ((position + 4) >= loadedGroups * 5) {
            // Reached when the selected page is among the last four: with 55 days (11 groups),
            // position 51 gives 55 >= 55 and adds offsets 55 to 59, while position 50 gives 54 and
            // adds nothing.
            loadNextGroup();
            notifyDataSetChanged();
        }

        // Refresh the selected day's fragment
        DayFragment fragment = (DayFragment) instantiateItem(viewPager, position);
        // The cast relies on getItem(int) creating only DayFragment pages.
        fragment.refreshIfLocationChanged();

        // Update the displayed week
        selectDate(position);
        // Recorded per adapter, so a later preloadPages call preloads only when this is 0.
        selectedPage = position;

        viewPager.destroyDrawingCache();
    }

    protected void selectDate(int position) {
        Date pageDate = dates.get(position);

        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(pageDate);
        calendarView.setSelectedDate(calendarDate);

        // A date tapped on the calendar is already in view, so the week stepping is skipped once;
        // the flag is cleared either way.
        if (!skipNextSelect) {
            ensureSelectedVisible();
        }

        skipNextSelect = false;
    }

    /*
    The calendar range moves in weekly pages: if the selected date is after the last day of the
    displayed week, it moves to the next week; if it is before the first day, it moves to the
    previous week.
     */
    protected void ensureSelectedVisible() {
        CalendarDay firstWeekDate = calendarView.getCurrentDate();
        // 518400000 ms is six days (6 × 86,400,000), so the span runs from the first shown date to
        // six days later, seven days inclusive.
        CalendarDay lastWeekDate = CalendarDay.from(new Date(firstWeekDate.getDate().getTime() + 518400000L));
        CalendarDay selectedDate = calendarView.getSelectedDate();

        // Each pass rereads the first shown date, rebuilds the span from it and moves the calendar
        // one step toward the selected date; the loop condition then tests the span built in that
        // pass.
        while (!selectedDate.isInRange(firstWeekDate, lastWeekDate)) {
            firstWeekDate = calendarView.getCurrentDate();
            lastWeekDate = CalendarDay.from(new Date(firstWeekDate.getDate().getTime() + 518400000L));

            scrollToBoundary(selectedDate, firstWeekDate, lastWeekDate);
        }
    }

    protected void scrollToBoundary(CalendarDay selectedDate, CalendarDay firstWeekDate,
                                           CalendarDay lastWeekDate) {
        // A date inside the span matches neither branch and leaves the calendar where it is.
        if (selectedDate.isBefore(firstWeekDate)) {
            calendarView.goToPrevious();
        } else if (selectedDate.isAfter(lastWeekDate)) {
            calendarView.goToNext();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
    Calendar date changed listener
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Deselection events are ignored; for a selection, the loaded days are searched one by one
        // and the first with the same calendar day moves the pager to its offset, while a date
        // beyond the loaded days changes nothing.
        if (selected) {
            Date selectedDate = date.getDate();

            for (Map.Entry<Integer, Date> entry : dates.entrySet()) {
                if (DateUtils.isSameDay(entry.getValue(), selectedDate)) {
                    skipNextSelect = true;
                    viewPager.setCurrentItem(entry.getKey());
                    break;
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Called by the pager and by onPageSelected; returns the fragment already held for the
        // position or one built by getItem, and records it in fragments.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Overwrites any earlier entry for the position; the weak reference lets the fragment be
        // collected while it is listed here.
        fragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the fragment, so getFragment stops returning it
        // for this position.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        WeakReference<Fragment> fragment = fragments.get(position);
        // Null when the position was never instantiated, has been destroyed, or its fragment has
        // been collected.
        return fragment != null ? fragment.get() : null;
    }
}
