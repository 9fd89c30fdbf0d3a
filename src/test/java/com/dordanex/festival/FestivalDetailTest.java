/*
 * Exercises the festival detail screen for festival 1 and one event screen against the test
 * server, logging in at the start of every test. A shared helper opens the detail screen and waits
 * for the festival's location. Tests then select tabs, tap rows found by their text and build each
 * next activity from the intent the previous one recorded. A static server flag switches on
 * failure and is reset in a finally block, and one test uses a fresh user so that following starts
 * from no follow.
 */
package com.dordanex.festival;

import static com.dordanex.TestApi.find;
import static com.dordanex.festival.WhiteLabelHomeTest.inRowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.WebViewActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.festival.FestivalStageShowsListActivity;
import com.dordanex.activities.ticketing.PurchaseFestivalTicketActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelTicketingActivity;
import com.dordanex.fragments.festival.schedule.FestivalScheduleAgendaFragment;
import com.dordanex.model.NotificationSettings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.TestServer;

/** Festival detail (tabs, tickets, follow with reminder, stages, agenda); the event's external tickets page. */
@RunWith(RobolectricTestRunner.class)
public class FestivalDetailTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /** The detail screen as a festival link (DeepLinkRouter) opens it, once the festival shows. */
    private static FestivalDetailActivity detail() {
        // Sets the emulated screen height to 800dp on top of the current qualifiers before the
        // activity is built.
        RuntimeEnvironment.setQualifiers("+h800dp");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FestivalDetailActivity.class);
        // The screen reads the festival id from this extra; the ticket test later expects the same
        // id, 1, in the purchase intent.
        intent.putExtra("com.dordanex.id_festival", 1);
        FestivalDetailActivity detail = Robolectric.buildActivity(FestivalDetailActivity.class, intent).setup().get();
        // The location text is the readiness signal that the festival has been bound;
        // contentEquals compares the CharSequence without converting it.
        TestApi.waitFor(() -> "Portvale".contentEquals(((TextView) detail.findViewById(R.id.festival_location)).getText()));
        return detail;
    }

    /**
     * Finds again after the wait because the lambda only yields a boolean; the view returned is
     * the first match in the window's decor view.
     */
    private static View waitForText(Activity activity, String text) {
        TestApi.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The view of the agenda page inside the schedule tab. */
    private static View agendaPage(FestivalDetailActivity detail) {
        // The agenda is a nested fragment, so the search goes one level down through each
        // top-level fragment's child manager and returns the first agenda page found.
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof FestivalScheduleAgendaFragment) {
                    return page.getView();
                }
            }
        }
        throw new AssertionError("no agenda page");
    }

    @Test
    public void detailShowsItsTabsAndBuysFromTheTicketsTab() {
        TestApi.login("ana@example.com", "secret123");
        FestivalDetailActivity detail = detail();
        TabLayout tabs = detail.findViewById(R.id.festival_tabs);
        // Five tabs, with index 2 titled Tickets, the tab selected below.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Tickets", tabs.getTabAt(2).getText().toString());

        tabs.getTabAt(2).select();
        // Picks the ticket row by its visible title and taps that row's own ticket button, which
        // selects that type as the next line checks.
        TestApi.click(inRowOf(waitForText(detail, "3-day pass"), R.id.ticket_button));
        assertEquals("3-day pass", ((TextView) detail.findViewById(R.id.ticket_type_title)).getText().toString());
        TestApi.click(detail.findViewById(R.id.bottom_purchase_button));
        Intent purchase = shadowOf(detail).getNextStartedActivity();
        assertEquals(PurchaseFestivalTicketActivity.class.getName(), purchase.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check instead of matching.
        assertEquals(1, purchase.getIntExtra("com.dordanex.id_festival", -1));
    }

    @Test
    public void aFestivalThatCannotBeLoadedSaysSo() {
        TestApi.login("ana@example.com", "secret123");
        // The flag is static on the server, so the finally block clears it; left set, it would
        // fail festival loads in later tests of the same run.
        TestServer.festivalFails = true;
        try {
            FestivalDetailActivity detail = Robolectric.buildActivity(FestivalDetailActivity.class).setup().get();
            assertNotNull(waitForText(detail, "Something went wrong. Please try again."));
            assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());
            // The white-label ticketing screen reads the same failing festival and shows the same
            // error.
            Activity tickets = Robolectric.buildActivity(FestivalWhiteLabelTicketingActivity.class).setup().get();
            assertNotNull(waitForText(tickets, "Something went wrong. Please try again."));
        } finally {
            TestServer.festivalFails = false;
        }
    }

    @Test
    public void followingTheFestivalIsRecordedAndArmsItsReminder() throws Exception {
        // The fresh user follows no festival, so the follow below is a change the server can
        // record.
        FestivalUsers.freshUser("follow@example.com");
        TestApi.login("follow@example.com", "secret000");
        // Reminders are set to always before the tap; the last wait then expects an alarm in the
        // shadow AlarmManager after the follow.
        new NotificationSettings(RuntimeEnvironment.getApplication()).setReminderSetting("always");
        FestivalDetailActivity detail = detail();
        TestApi.click(detail.findViewById(R.id.festival_attend_button));
        TestApi.waitFor(FestivalUsers::followsFestival);
        AlarmManager alarms = (AlarmManager) detail.getSystemService(Context.ALARM_SERVICE);
        TestApi.waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void scheduleShowsStagesAndTheAgenda() {
        TestApi.login("ana@example.com", "secret123");
        FestivalDetailActivity detail = detail();
        ((TabLayout) detail.findViewById(R.id.festival_tabs)).getTabAt(1).select();
        TestApi.click(waitForText(detail, "Where"));
        TestApi.click(inRowOf(waitForText(detail, "Tent"), R.id.card_view));
        Activity stage = Robolectric.buildActivity(FestivalStageShowsListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertNotNull(waitForText(stage, "The Cedar Lines"));

        TestApi.click(waitForText(detail, "My agenda"));
        // Climbs from the agenda label to the nearest ancestor holding the schedule pager.
        ViewPager schedule = (ViewPager) inRowOf(find(detail.getWindow().getDecorView(), "My agenda"), R.id.view_pager);
        // The label selects page 2 of the schedule pager, the agenda page.
        assertEquals(2, schedule.getCurrentItem());
        TestApi.waitFor(() -> find(agendaPage(detail), "Nora Pulse") != null);
        // The agenda lists only followed artists, so an act shown on the stage list but not
        // followed is absent here.
        assertNull(find(agendaPage(detail), "The Cedar Lines"));

    }

    @Test
    public void eventExternalTicketsOpenInTheInAppWebPage() {
        TestApi.login("ana@example.com", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class);
        // The event screen takes its id from the deep-link extra, here event 1.
        intent.putExtra("deeplink_event_id", 1);
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        TestApi.waitFor(() -> event.findViewById(R.id.btn_buy_tickets).isShown());
        TestApi.click(event.findViewById(R.id.btn_buy_tickets));
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(event).getNextStartedActivity()).setup().get();
        // The web screen loads the event's external tickets address and titles its toolbar with
        // the event name.
        assertEquals("https://tickets.example/event/1", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Tickets for Harbour Techno Night",
                ((android.support.v7.widget.Toolbar) page.findViewById(R.id.app_bar)).getTitle().toString());
    }
}
