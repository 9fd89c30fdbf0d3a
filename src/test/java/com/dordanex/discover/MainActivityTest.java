/*
 * Covers the main host activity, which is built through Session.main with different intent extras.
 * One test checks five tabs, the notifications tab's unread badge and the search button starting
 * FinderActivity. Another shows that forwarded extras choose the pager page and start the tickets
 * or event screen. A third sets a pending deep-link action before the host starts and waits for
 * its follow to take effect.
 */
package com.dordanex.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.FinderActivity;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.dordanex.deeplink.DeepLinkActionHandler;
import com.dordanex.model.geofence2.CampaignCounter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tab host, its unread badge, search button, forwarded extras and pending deep-link follow. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void tabsShowTheUnreadBadgeAndSearchOpensFinder() {
        TestApi.login("ana@example.com", "secret123");
        // Campaigns are stored before the host is built, so the count exists when the tabs are
        // drawn.
        NotificationsTest.storeCampaigns();
        MainActivity main = Session.main(new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Notifications", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        // The expected badge is whatever CampaignCounter counts from the stored campaigns, not a
        // fixed number. The test requires that count to be positive and to appear among the texts
        // of tab 3's custom view.
        int unread = new CampaignCounter().countAll();
        assertTrue(unread > 0);
        assertTrue(Session.texts(tabs.getTabAt(3).getCustomView()).contains(String.valueOf(unread)));

        TestApi.click(main.findViewById(R.id.search_button));
        assertEquals(FinderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forwardedExtrasOpenTheirScreens() {
        TestApi.login("ana@example.com", "secret123");
        // PurchaseSuccessActivity's "my tickets" button.
        MainActivity main = Session.main(new Intent().putExtra("com.dordanex.view_my_tickets", true));
        // The tickets extra moves the pager to page 4 and also starts the tickets screen.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(UserTicketsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A deep-linked event, as LandingActivity forwards it (both deep-link keys always set).
        main = Session.main(new Intent().putExtra("venue-deeplink", -1).putExtra("event-deeplink", 1)
                .putExtra("com.dordanex.view_activity_tab", true));
        // With venue -1 and event 1, the host starts EventDetailActivity and passes the id on as
        // deeplink_event_id. The activity-tab extra selects page 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(1, event.getIntExtra("deeplink_event_id", -1));
    }

    @Test
    public void pendingDeepLinkFollowRunsWhenTheHostStarts() {
        TestApi.login("dan@example.com", "newbie123");
        // The pending action is set on the event repository before the host exists. The test then
        // only waits, so starting the host alone must carry out the follow of promoter 2.
        DordanexApplication.getEventRepository().setDeepLink(DeepLinkActionHandler.DEEP_LINK_ACTION_PROMOTER_FOLLOW, 2);
        Session.main(new Intent());
        TestApi.waitFor(() -> DordanexApplication.getCurrentUser().isFollowingPromoter(2));
    }
}
