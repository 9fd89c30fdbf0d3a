/*
 * Checks one day page of the nearby tab before and after a location change. The page index for
 * tomorrow is derived from the pager's first day. The page's list must show Harbour Techno Night
 * but not Riverside Pop Open Air. After a new location is handed to the event manager and the
 * pager leaves and returns, the two names must swap.
 */
package com.dordanex.discover;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.MainActivity;
import com.dordanex.ui.adapters.calendar.DayPagerAdapter;
import com.dordanex.util.DateUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** The nearby tab lists each day's events near the user (GET /events/nearby) and reloads for a new place. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void dayPageListsNearbyEventsAndReloadsAfterTheUserMoves() {
        TestApi.login("ana@example.com", "secret123");
        MainActivity main = Session.main(new Intent());
        ViewPager days = main.findViewById(R.id.day_pager);
        DayPagerAdapter adapter = (DayPagerAdapter) days.getAdapter();
        // The first page is today, or yesterday in the small hours.
        Calendar start = Calendar.getInstance();
        // The first page's day comes from DateUtils.previousDayIfEarly. daysBetween from that
        // start to tomorrow gives the page index: normally 1, or 2 when the start was moved back a
        // day.
        start.setTime(DateUtils.previousDayIfEarly(new Date()));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        int page = DateUtils.daysBetween(start, tomorrow);

        // Selecting the page makes the pager create that day's fragment, which dayView then
        // reaches through the adapter.
        days.setCurrentItem(page);
        TestApi.waitFor(() -> Session.scrolled(dayView(adapter, page)).contains("Harbour Techno Night"));
        assertFalse(Session.scrolled(dayView(adapter, page)).contains("Riverside Pop Open Air"));

        // The user travels to Northbridge; coming back to the day reloads it for the new place.
        Location there = new Location("gps");
        there.setLatitude(41.656);
        there.setLongitude(-0.877);
        // The new location goes straight to the event manager. Moving to the next page and back is
        // what the reload wait depends on.
        DordanexApplication.getEventManager().onLocationChanged(there);
        days.setCurrentItem(page + 1);
        days.setCurrentItem(page);
        TestApi.waitFor(() -> Session.scrolled(dayView(adapter, page)).contains("Riverside Pop Open Air"));
        assertFalse(Session.scrolled(dayView(adapter, page)).contains("Harbour Techno Night"));
    }

    /**
     * Assumes the adapter holds a fragment with a created view for this page, so call it only
     * after that page has been shown.
     */
    static View dayView(DayPagerAdapter adapter, int page) {
        return adapter.getFragment(page).getView().findViewById(R.id.where_to_go_list);
    }
}
