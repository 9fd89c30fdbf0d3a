/*
 * Tests the venue screen reached through a venue link. The tests cover its address and parking
 * text, the follow button, the directions intent, the full events list, and opening an event from
 * its upcoming cards. Three tests first edit the records TestApi.server() returns for venue 2 or
 * event 2, before logging in and opening the link, so the screen loads the altered data. Those
 * edits cover a full week of opening hours, a day with no hours, and an event without a promoter.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.VenueEventsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The venue screen opened from a venue link, its events, follow and directions. */
@RunWith(RobolectricTestRunner.class)
public class VenueDetailTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /**
     * The screen counts as loaded once both upcoming events of venue 1 are in the layout. The
     * tests that read the address or tap cards rely on this wait.
     */
    private VenueDetailActivity openVenue() {
        VenueDetailActivity venue = Session.openLink(VenueDetailActivity.class, "antfluence://venue/1");
        TestApi.waitFor(() -> ((LinearLayout) venue.findViewById(R.id.upcoming_events)).getChildCount() == 2);
        return venue;
    }

    @Test
    public void venueLinkShowsTheVenueAndFollowIsStored() throws Exception {
        TestApi.signUp("venue-follow@example.com", "secret-pw");
        TestApi.login("venue-follow@example.com", "secret-pw");
        VenueDetailActivity venue = openVenue();
        // startsWith allows any further text after the street and postcode.
        assertTrue(Session.text(venue, R.id.location_address).startsWith("Moll de la Fusta 3, 08039"));
        assertEquals("No", Session.text(venue, R.id.parking));
        // With upcoming events present, the empty-list text stays hidden.
        assertEquals(View.GONE, venue.findViewById(R.id.empty_list_text).getVisibility());

        // This test waits on the in-memory user and then checks the reloaded profile. The button
        // label must switch between Following and Follow in step with each tap.
        TestApi.click(venue.findViewById(R.id.venue_follow_button));
        TestApi.waitFor(() -> DordanexApplication.getCurrentUser().isFollowingVenue(1));
        assertTrue(Session.serverUser().isFollowingVenue(1));
        assertEquals("Following", Session.text(venue, R.id.venue_follow_button));
        TestApi.click(venue.findViewById(R.id.venue_follow_button));
        TestApi.waitFor(() -> !DordanexApplication.getCurrentUser().isFollowingVenue(1));
        assertFalse(Session.serverUser().isFollowingVenue(1));
        assertEquals("Follow", Session.text(venue, R.id.venue_follow_button));
    }

    @Test
    public void eventsListDirectionsAndAnEventOfTheVenue() throws Exception {
        TestApi.signUp("venue-events@example.com", "secret-pw");
        TestApi.login("venue-events@example.com", "secret-pw");
        VenueDetailActivity venue = openVenue();

        TestApi.click(venue.findViewById(R.id.get_directions));
        // The directions tap starts an ACTION_VIEW intent whose data is the navigation scheme
        // followed by the address, postcode and city, separated by comma and space.
        Intent directions = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("google.navigation:q=Moll de la Fusta 3, 08039, Portvale", directions.getData().toString());

        TestApi.click(venue.findViewById(R.id.button_see_events));
        VenueEventsActivity events = Session.next(venue, VenueEventsActivity.class);
        RecyclerView list = events.findViewById(R.id.venue_events_list);
        TestApi.waitFor(() -> list.getChildCount() == 2);

        // The venue screen stays alive after the events list opens. Tapping its first upcoming
        // card queues a new intent, which Session.next then reads as the event screen.
        LinearLayout upcoming = venue.findViewById(R.id.upcoming_events);
        TestApi.click(upcoming.getChildAt(0).findViewById(R.id.card_view));
        EventDetailActivity event = Session.next(venue, EventDetailActivity.class);
        TestApi.waitFor(() -> Session.text(event, R.id.event_name).equals("Harbour Techno Night"));
    }

    @Test
    public void openTodayShowsTheHoursOfToday() throws Exception {
        // Day 0 is Monday; each day opens at its own hour, 10:00 on Monday up to 16:00 on Sunday.
        JsonArray week = new JsonArray();
        // Each day's opening hour is written as (10 + day) + ":00:00", giving strings from
        // 10:00:00 up to 16:00:00. The screen shows hours without seconds, as the expected text
        // shows.
        for (int day = 0; day < 7; day++) {
            JsonObject hours = new JsonObject();
            hours.addProperty("day", day);
            hours.addProperty("opening_time", (10 + day) + ":00:00");
            hours.addProperty("closing_time", "23:00:00");
            week.add(hours);
        }
        // The schedule is attached to venue 2's stored record before login and before the link
        // opens, so the screen loads this week.
        TestApi.server().storedVenue(2).add("venue_schedule", week);
        TestApi.login("ana@example.com", "secret123");
        VenueDetailActivity venue = Session.openLink(VenueDetailActivity.class, "antfluence://venue/2");

        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1
        // matches the schedule's 0-based days. Worked: on a Wednesday the value is 3, today is 2,
        // and the expected text is "Open today 12:00 - 23:00".
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        TestApi.waitFor(() -> Session.text(venue, R.id.current_day_schedule).equals("Open today " + (10 + today) + ":00 - 23:00"));
    }

    @Test
    public void aClosedDayWithoutHoursLeavesTheOtherDaysShown() throws Exception {
        // Monday comes with no opening or closing time; Tuesday opens 20:00 to 23:30.
        JsonArray week = new JsonArray();
        // The Monday entry carries only its day key. The test checks that Tuesday's row still
        // renders, with seconds trimmed to "20:00 - 23:30".
        JsonObject closed = new JsonObject();
        closed.addProperty("day", 0);
        week.add(closed);
        JsonObject tuesday = new JsonObject();
        tuesday.addProperty("day", 1);
        tuesday.addProperty("opening_time", "20:00:00");
        tuesday.addProperty("closing_time", "23:30:00");
        week.add(tuesday);
        TestApi.server().storedVenue(2).add("venue_schedule", week);
        TestApi.login("ana@example.com", "secret123");
        VenueDetailActivity venue = Session.openLink(VenueDetailActivity.class, "antfluence://venue/2");
        TestApi.waitFor(() -> Session.text(venue, R.id.tuesday_schedule).equals("20:00 - 23:30"));
    }

    @Test
    public void anEventWithoutPromoterIsListedAndOpens() throws Exception {
        // With _id_promoter removed from event 2 before login, venue 2 lists a single upcoming
        // event that lacks that key. The one-card wait and the event screen showing its name check
        // that both the list and the detail handle the absent key.
        TestApi.server().storedEvent(2).remove("_id_promoter");
        TestApi.login("ana@example.com", "secret123");
        VenueDetailActivity venue = Session.openLink(VenueDetailActivity.class, "antfluence://venue/2");
        LinearLayout upcoming = venue.findViewById(R.id.upcoming_events);
        TestApi.waitFor(() -> upcoming.getChildCount() == 1);

        TestApi.click(upcoming.getChildAt(0).findViewById(R.id.card_view));
        EventDetailActivity event = Session.next(venue, EventDetailActivity.class);
        TestApi.waitFor(() -> Session.text(event, R.id.event_name).equals("Cedar Lines Live"));
    }
}
