/*
 * Drives the promoter screen under Robolectric. Each test signs up and logs in a new account. It
 * reaches the promoter screen by opening event 1 through its link and tapping the promoter row,
 * then taps controls and waits for the outcome. Follow state is checked in two places: the profile
 * reloaded through Session.serverUser() and the in-memory user from
 * DordanexApplication.getCurrentUser(). Screens are chained with Session.next, which reads the
 * intent the previous activity started, so each tap has to happen before its matching next call.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.activities.promoter.PromoterPastEventsActivity;
import com.dordanex.activities.promoter.PromoterUpcomingEventsActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Promoter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promoter of an event: its screen, description, follow, upcoming and past events. */
@RunWith(RobolectricTestRunner.class)
public class PromoterDetailTest {

    /**
     * Runs once, before any test of the class signs up, logs in or opens a screen.
     */
    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /**
     * Returns the screen only once its progress bar is GONE. Callers therefore read the title and
     * tap buttons after loading has finished.
     */
    private PromoterDetailActivity openPromoter() {
        EventDetailActivity event = Session.openEvent(1);
        // The tap has to come first, because Session.next reads the intent this tap made the event
        // screen start and asserts that it targets PromoterDetailActivity.
        TestApi.click(event.findViewById(R.id.promoter_list_item));
        PromoterDetailActivity promoter = Session.next(event, PromoterDetailActivity.class);
        TestApi.waitFor(() -> promoter.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return promoter;
    }

    /**
     * Each tap on the same button toggles: the first follows promoter 1 and the second unfollows
     * it. The test waits on the reloaded profile before checking the in-memory user, so the
     * request has completed and both copies agree at each step.
     */
    @Test
    public void promoterScreenFollowAndUnfollowAreStored() throws Exception {
        TestApi.signUp("promoter-follow@example.com", "secret-pw");
        TestApi.login("promoter-follow@example.com", "secret-pw");
        PromoterDetailActivity promoter = openPromoter();
        assertEquals("NIGHT TIDE EVENTS", promoter.getSupportActionBar().getTitle().toString());

        TestApi.click(promoter.findViewById(R.id.promoter_follow_button));
        TestApi.waitFor(() -> Session.serverUser().isFollowingPromoter(1));
        assertTrue(DordanexApplication.getCurrentUser().isFollowingPromoter(1));
        TestApi.click(promoter.findViewById(R.id.promoter_follow_button));
        TestApi.waitFor(() -> !Session.serverUser().isFollowingPromoter(1));
        assertFalse(DordanexApplication.getCurrentUser().isFollowingPromoter(1));
    }

    @Test
    public void descriptionOpensOnFirstTapAndEventListsShowTheirEvents() throws Exception {
        TestApi.signUp("promoter-events@example.com", "secret-pw");
        TestApi.login("promoter-events@example.com", "secret-pw");
        PromoterDetailActivity promoter = openPromoter();
        // A single tap on the wrapper swaps the short description for the full one, with no second
        // tap needed.
        TestApi.click(promoter.findViewById(R.id.section_description_wrapper));
        assertEquals(View.VISIBLE, promoter.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, promoter.findViewById(R.id.description_short).getVisibility());

        // Both event buttons are tapped on the promoter screen itself. Each Session.next takes
        // that screen's next started intent in turn, so the upcoming screen is opened before the
        // past button is tapped.
        TestApi.click(promoter.findViewById(R.id.button_upcoming_events));
        PromoterUpcomingEventsActivity upcoming = Session.next(promoter, PromoterUpcomingEventsActivity.class);
        RecyclerView upcomingList = upcoming.findViewById(R.id.venue_events_list);
        // The lists fill asynchronously, so the test counts rendered rows (2 upcoming, 1 past)
        // before reading the first row's name. Both screens use the venue_events_list id.
        TestApi.waitFor(() -> upcomingList.getChildCount() == 2);
        assertEquals("Harbour Techno Night", ((TextView) upcomingList.getChildAt(0).findViewById(R.id.event_name)).getText().toString());

        TestApi.click(promoter.findViewById(R.id.button_past_events));
        PromoterPastEventsActivity past = Session.next(promoter, PromoterPastEventsActivity.class);
        RecyclerView pastList = past.findViewById(R.id.venue_events_list);
        TestApi.waitFor(() -> pastList.getChildCount() == 1);
        assertEquals("Harbour House Sessions", ((TextView) pastList.getChildAt(0).findViewById(R.id.event_name)).getText().toString());
    }

    /**
     * Calls the follow toggle directly, with no screen involved. The ids run 2, 2, 99, 99. The two
     * calls on 2 report a follow and then an unfollow. The two calls on 99 report a follow failure
     * and then an unfollow failure, so the second call on a failing id is treated as an unfollow.
     */
    @Test
    public void followActionsReportEachOutcomeToItsOwnCallback() throws Exception {
        TestApi.signUp("promoter-callbacks@example.com", "secret-pw");
        TestApi.login("promoter-callbacks@example.com", "secret-pw");
        List<String> heard = new ArrayList<>();
        FollowAttendActions.PromoterFollowCallback callback = new FollowAttendActions.PromoterFollowCallback() {
            public void onPromoterFollowed() { heard.add("followed"); }
            public void onPromoterUnfollowed() { heard.add("unfollowed"); }
            public void onPromoterFollowFailed() { heard.add("follow failed"); }
            public void onPromoterUnfollowFailed() { heard.add("unfollow failed"); }
        };
        FollowAttendActions actions = new FollowAttendActions();
        for (int id : new int[]{2, 2, 99, 99}) {
            // before holds the list size ahead of the call. Waiting until the list grows makes the
            // calls strictly sequential, so each outcome lands in call order.
            int before = heard.size();
            // The JSON sets only id_promoter, so the promoter passed in carries nothing but its
            // id.
            actions.togglePromoterFollow(new Gson().fromJson("{\"id_promoter\": " + id + "}", Promoter.class), callback);
            TestApi.waitFor(() -> heard.size() > before);
        }
        assertEquals(Arrays.asList("followed", "unfollowed", "follow failed", "unfollow failed"), heard);
    }
}
