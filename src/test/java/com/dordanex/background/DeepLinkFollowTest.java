/*
 * Covers deep links and what they leave behind for later. Branch link data goes to the follow
 * manager's private session handler through reflection, which sets helper state and a pending
 * action in preferences. The first test signs up, logs in and opens home, which must carry out the
 * promoter follow and clear that action. The other tests start the deep-link landing screen with
 * VIEW intents and check which screen opens next and what is kept, including a venue id carried
 * through login.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.DeepLinkedLandingActivity;
import com.dordanex.activities.LoginActivity;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.memberCard.MemberCardLandingActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.deeplink.EventDeeplinkStore;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** Deep links (Branch link data, the app's own VIEW links) and the follow they leave for after login. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkFollowTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /** Hands Branch's link data to the app's session manager, as Branch's init listener does. */
    static void branchLinkData(String installationSource, boolean clicked) throws Exception {
        // The link data holds the click flag, a first-session flag and the installation source,
        // itself a JSON string.
        JSONObject params = new JSONObject().put("+clicked_branch_link", clicked).put("+is_first_session", true)
                .put("installation_source", installationSource);
        Method m = BranchSessionManager.class.getDeclaredMethod("handleSessionParams", JSONObject.class);
        m.setAccessible(true);
        // The follow manager must be a BranchSessionManager, or invoke throws
        // IllegalArgumentException.
        m.invoke(DordanexApplication.getFollowManager(), params);
    }

    /**
     * Preferences where a deep link's pending action waits until it is carried out.
     */
    static SharedPreferences pendingAction() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dordanex.deeplink_action", Context.MODE_PRIVATE);
    }

    @Test
    public void promoterLinkFollowsThePromoterOnceTheUserHasLoggedIn() throws Exception {
        branchLinkData("{\"source\":\"promoter\",\"id_promoter\":2}", true);
        assertEquals(2, DordanexApplication.getArtistHelper().getPromoterId());
        // A missing key reads back as -1, so reading 2 means the link stored a pending action with
        // value 2.
        assertEquals(2, pendingAction().getInt("com.dordanex.deeplink_action.action", -1));

        TestApi.signUp("deeplink@example.com", "secret000");
        Intent home = TestApi.login("deeplink@example.com", "secret000");
        assertEquals(FestivalWhiteLabelActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(FestivalWhiteLabelActivity.class, home).setup();
        // Opening home after login carries out the follow; the key falling back to the -1 default
        // shows the action was consumed.
        TestApi.waitFor(() -> pendingAction().getInt("com.dordanex.deeplink_action.action", -1) == -1);
        assertTrue(DordanexApplication.getCurrentUser().isFollowingPromoter(2));
        assertTrue(TestApi.me().getAsJsonArray("followed_promoters").toString().contains("\"id_promoter\":2"));
    }

    @Test
    public void memberCardLinkOpensTheCardAndKeepsTheEventTicket() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fortfestival.app.link/abc"));
        DeepLinkedLandingActivity landing = Robolectric.buildActivity(DeepLinkedLandingActivity.class, link).setup().get();

        // A link that was not clicked is rejected and stores nothing.
        branchLinkData("{\"source\":\"member_card\",\"id_member_card\":1,\"id_deep_link\":\"harbour-friends-2024\"}", false);
        assertFalse(DordanexApplication.getMemberCardHelper().isMemberCardDeepLinked());

        // The clicked link adds an event id and a ticket type id, which are kept alongside the
        // member card code.
        branchLinkData("{\"source\":\"member_card\",\"id_member_card\":1,\"id_deep_link\":\"harbour-friends-2024\",\"id_event\":1,\"id_event_ticket\":2}", true);
        assertEquals("harbour-friends-2024", DordanexApplication.getMemberCardHelper().getMemberCardCode());
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(MemberCardLandingActivity.class.getName(), next.getComponent().getClassName());
        EventDeeplinkStore event = new EventDeeplinkStore();
        // restore reads back what the link handling persisted, so a new store must see ticket type
        // 2.
        event.restore();
        assertEquals(2, event.getPendingTicketTypeId());
    }

    @Test
    public void appVenueLinkIsCarriedThroughLoginToTheVenue() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("antfluence://open/venue/1"));
        DeepLinkedLandingActivity landing = Robolectric.buildActivity(DeepLinkedLandingActivity.class, link).setup().get();
        // Choosing login from the landing screen passes the venue id on as the venue-deeplink
        // extra.
        TestApi.click(landing.findViewById(R.id.dordanex_login_button));
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("venue-deeplink", -1));
        TestApi.signUp("venue-link@example.com", "secret000");
        // Logging in with the intent that carries the extra makes the home screen open the venue
        // detail next.
        Intent venue = TestApi.homeOpens(TestApi.login(next, "venue-link@example.com", "secret000"));
        assertEquals(VenueDetailActivity.class.getName(), venue.getComponent().getClassName());

        Robolectric.buildActivity(DeepLinkedLandingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("antfluence://open/festival/1"))).setup();
        // A festival link opened on the landing screen leaves its id with the notification helper.
        assertEquals(1, DordanexApplication.getNotificationHelper().getFestivalId());
    }
}
