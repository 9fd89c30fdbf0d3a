/*
 * Tests the white-label home for festival 1: what it shows after login, where a highlight tap
 * leads, the screens its drawer and profile button open, and a follow requested by a deep link
 * before the home starts. The shared helper builds the home from the intent that login returns and
 * waits for the festival and a known highlight. Robolectric does not launch started activities, so
 * each next screen is built from the intent the previous screen recorded. The order of taps and
 * reads therefore matters.
 */
package com.dordanex.festival;

import static com.dordanex.TestApi.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.ArtistDetailActivity;
import com.dordanex.activities.festival.PlannerActivity;
import com.dordanex.activities.ticketing.PurchaseFestivalTicketActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelTicketingActivity;
import com.dordanex.activities.whitelabel.GenericWebViewActivity;
import com.dordanex.activities.whitelabel.InfoActivity;
import com.dordanex.activities.whitelabel.MultiWebViewActivity;
import com.dordanex.activities.whitelabel.UserProfileWhiteLabelActivity;
import com.dordanex.deeplink.BranchSessionManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The white-label home and its drawer screens; highlights; the pending deep-link follow run by the home. */
@RunWith(RobolectricTestRunner.class)
public class WhiteLabelHomeTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    private static FestivalWhiteLabelActivity home(String email, String password) {
        // TestApi.login returns the intent the home is built with.
        FestivalWhiteLabelActivity home = Robolectric.buildActivity(FestivalWhiteLabelActivity.class,
                TestApi.login(email, password)).setup().get();
        // Waits for both the loaded festival and a highlight's text, so tests can read the
        // festival and tap highlights straight away.
        TestApi.waitFor(() -> home.getFestival() != null && find(home.getWindow().getDecorView(), "Nora Pulse live") != null);
        return home;
    }

    /** The view with the given id in the list row that holds the given view. */
    static View inRowOf(View view, int id) {
        // findViewById searches a view and its descendants, so climbing parents stops at the first
        // ancestor that holds the id, which is the list row for a view inside a row. Some ancestor
        // must hold the id.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void loginLandsOnFestivalOneWithItsTabsAndHighlights() {
        FestivalWhiteLabelActivity home = home("ana@example.com", "secret123");
        // Login lands on festival 1, with four tabs of which index 1 is the line-up.
        assertEquals(1, home.getFestival().getIdFestival());
        assertEquals("Portvale Summer Sound", home.getFestival().getName());
        TabLayout tabs = home.findViewById(R.id.festival_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Line-up", tabs.getTabAt(1).getText().toString());
        assertNotNull(find(home.getWindow().getDecorView(), "Closing set"));
    }

    @Test
    public void highlightTapRoutesToItsScreen() {
        FestivalWhiteLabelActivity home = home("ana@example.com", "secret123");
        View row = find(home.getWindow().getDecorView(), "Nora Pulse live");
        // Climbs to the highlight's card section, the view that takes the tap.
        while (row.getId() != R.id.card_main_section) {
            row = (View) row.getParent();
        }
        TestApi.click(row);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ArtistDetailActivity.class.getName(), next.getComponent().getClassName());
        // The highlight points at artist 1; -1 makes a missing extra fail.
        assertEquals(1, next.getIntExtra("artist_id", -1));
    }

    @Test
    public void drawerOpensTicketsProfilePlannerInfoAndSocialPages() {
        FestivalWhiteLabelActivity home = home("ana@example.com", "secret123");
        NavigationView drawer = home.findViewById(R.id.hamburger_menu);

        // performIdentifierAction runs the drawer item's selection as a tap would, without opening
        // the drawer.
        drawer.getMenu().performIdentifierAction(R.id.hamburger_menu_action_tickets, 0);
        // getNextStartedActivity removes the intent it returns, so each later screen reads the
        // intent of the latest tap.
        Activity tickets = Robolectric.buildActivity(FestivalWhiteLabelTicketingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestApi.waitFor(() -> find(tickets.getWindow().getDecorView(), "3-day pass") != null);
        TestApi.click(inRowOf(find(tickets.getWindow().getDecorView(), "3-day pass"), R.id.ticket_button));
        TestApi.click(tickets.findViewById(R.id.bottom_purchase_button));
        Intent purchase = shadowOf(tickets).getNextStartedActivity();
        assertEquals(PurchaseFestivalTicketActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(1, purchase.getIntExtra("com.dordanex.id_festival", -1));

        TestApi.click(home.findViewById(R.id.menu_profile));
        Activity profile = Robolectric.buildActivity(UserProfileWhiteLabelActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Only the first word of the shown name is compared.
        assertEquals("Ana", ((TextView) profile.findViewById(R.id.user_name)).getText().toString().split(" ")[0]);

        drawer.getMenu().performIdentifierAction(R.id.hamburger_menu_action_planner, 0);
        Activity planner = Robolectric.buildActivity(PlannerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestApi.waitFor(() -> find(planner.getWindow().getDecorView(), "The Cedar Lines") != null);

        drawer.getMenu().performIdentifierAction(R.id.hamburger_menu_action_info, 0);
        Activity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestApi.click(info.findViewById(R.id.button_privacy));
        Activity page = Robolectric.buildActivity(GenericWebViewActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The %2F shows the document address is percent-encoded at the end of the loaded URL
        // rather than loaded as the URL itself.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith("festivalapp.example%2Fprivacy-policy.pdf"));

        drawer.getMenu().performIdentifierAction(R.id.hamburger_menu_action_social_networks, 0);
        Activity social = Robolectric.buildActivity(MultiWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabLayout socialTabs = social.findViewById(R.id.tab_layout);
        // The social screen has two tabs, the second titled with the network named below.
        assertEquals(2, socialTabs.getTabCount());
        assertEquals("Facebook", socialTabs.getTabAt(1).getText().toString());
    }

    @Test
    public void pendingFollowFromADeepLinkRunsWhenTheHomeOpens() throws Exception {
        // A fresh user who follows no festival, so only the deep link can bring about the follow.
        FestivalUsers.freshUser("deeplink@example.com");
        // Parameters of a link clicked in a later session, whose installation source names
        // festival 1.
        JSONObject link = new JSONObject().put("+clicked_branch_link", true).put("+is_first_session", false)
                .put("installation_source", "{\"source\":\"festival\",\"id_festival\":1}");
        // The anonymous subclass turns initBranch into a no-op so no real link session starts. Its
        // instance initializer passes the parameters in as soon as the manager is built, before
        // the home opens.
        new BranchSessionManager(RuntimeEnvironment.getApplication()) {
            @Override
            protected void initBranch(android.content.Context context) {
            }

            {
                handleSessionParams(link);
            }
        };
        home("deeplink@example.com", "secret000");
        // The follow must reach both the server and the locally held current user.
        TestApi.waitFor(FestivalUsers::followsFestival);
        assertTrue(DordanexApplication.getCurrentUser().isFollowingFestival(1));
    }
}
