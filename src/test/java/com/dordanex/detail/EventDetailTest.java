/*
 * Opens event 1 as a newly signed-up user in Robolectric and drives its screen: the details and
 * line-up text, the attend toggle, guest list join and leave, the ticket web view, the share menu
 * and the promoter follow toggle. Each toggle is checked both in the app's current user and in the
 * server's copy through Session.serverUser. The two tests sign up different users, so neither
 * one's server state leaks into the other.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.GuestListActivity;
import com.dordanex.activities.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event screen, opened from an event link: info, line-up, attend, guest list, tickets, share, promoter. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void eventScreenShowsTheEventAndAttendIsStored() throws Exception {
        TestApi.signUp("event-attend@example.com", "secret-pw");
        TestApi.login("event-attend@example.com", "secret-pw");
        EventDetailActivity detail = Session.openEvent(1);
        assertEquals("Harbour Techno Night", Session.text(detail, R.id.event_name));
        assertEquals("Harbour Club", Session.text(detail, R.id.venue_name));
        RecyclerView lineUp = detail.findViewById(R.id.artists_list);
        // The line-up fills asynchronously; event 1 has two rows, with Nora Pulse first.
        TestApi.waitFor(() -> lineUp.getChildCount() == 2);
        assertEquals("Nora Pulse", ((TextView) lineUp.getChildAt(0).findViewById(R.id.artist_name)).getText().toString());

        // Attend is a toggle: the first click sets it and the second clears it, both locally and
        // on the server.
        TestApi.click(detail.findViewById(R.id.event_will_attend_button));
        TestApi.waitFor(() -> DordanexApplication.getCurrentUser().isAttendingEvent(1));
        assertTrue(Session.serverUser().isAttendingEvent(1));

        TestApi.click(detail.findViewById(R.id.event_will_attend_button));
        TestApi.waitFor(() -> !DordanexApplication.getCurrentUser().isAttendingEvent(1));
        assertFalse(Session.serverUser().isAttendingEvent(1));
    }

    @Test
    public void guestListTicketsShareAndPromoterFollow() throws Exception {
        TestApi.signUp("event-guest@example.com", "secret-pw");
        TestApi.login("event-guest@example.com", "secret-pw");
        EventDetailActivity detail = Session.openEvent(1);
        // The ticketing section shows a Tickets label before any interaction.
        assertNotNull(TestApi.find(detail.findViewById(R.id.section_ticketing), "Tickets"));

        TestApi.click(detail.findViewById(R.id.btn_guest_list));
        GuestListActivity guestList = Session.next(detail, GuestListActivity.class);
        assertEquals("Guest list 10", Session.text(guestList, R.id.guest_list_price));
        TestApi.click(guestList.findViewById(R.id.guest_list_button));
        TestApi.waitFor(() -> DordanexApplication.getCurrentUser().isSignedUpToGuestList(1));
        assertTrue(Session.serverUser().isSignedUpToGuestList(1));
        // Joining the guest list does not by itself mark the user as attending.
        assertFalse(Session.serverUser().isAttendingEvent(1));
        // The button text changes after joining, and clicking it again leaves the list.
        assertEquals("Leave the guest list", Session.text(guestList, R.id.guest_list_button));
        TestApi.click(guestList.findViewById(R.id.guest_list_button));
        TestApi.waitFor(() -> !DordanexApplication.getCurrentUser().isSignedUpToGuestList(1));
        assertFalse(Session.serverUser().isSignedUpToGuestList(1));

        TestApi.click(detail.findViewById(R.id.btn_buy_tickets));
        WebViewActivity tickets = Session.next(detail, WebViewActivity.class);
        // Buy tickets loads the event's ticket URL in the in-app web view.
        assertEquals("https://tickets.example/event/1", shadowOf((WebView) tickets.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the ticket site counts as attending
        TestApi.waitFor(() -> DordanexApplication.getCurrentUser().isAttendingEvent(1));

        shadowOf(detail).clickMenuItem(R.id.menu_action_share);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Harbour Techno Night"));

        // Promoter follow is checked only in the server's copy, and it is undone so the user ends
        // in the state it started in.
        TestApi.click(detail.findViewById(R.id.promoter_follow_button));
        TestApi.waitFor(() -> Session.serverUser().isFollowingPromoter(1));
        TestApi.click(detail.findViewById(R.id.promoter_follow_button));
        TestApi.waitFor(() -> !Session.serverUser().isFollowingPromoter(1));
    }
}
