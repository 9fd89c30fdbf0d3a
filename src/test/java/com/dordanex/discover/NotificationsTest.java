/*
 * Stores two campaigns on the device and checks how the notifications tab shows and opens them.
 * One is an event recommendation passed through CampaignNotifier as pushed JSON. The other is a
 * geofence experience parsed with Gson and saved directly. Both are marked displayed before the
 * host opens on the notifications tab. Tapping the experience row starts HtmlExperienceActivity,
 * and tapping the recommendation row starts the event screen showing the recommendation's text.
 * MainActivityTest reuses storeCampaigns for its unread badge.
 */
package com.dordanex.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.HtmlExperienceActivity;
import com.dordanex.activities.MainActivity;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.fragments.main.NotificationsFragment;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.util.CampaignNotifier;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The notifications tab lists the campaigns stored on the device; a tap opens the campaign's screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Fixed campaign ids, used to pick this test's recommendation out of the new ones after it is
     * stored.
     */
    static final int RECOMMENDATION = 7101, EXPERIENCE = 7102;

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    /**
     * Formats now plus a whole number of days as yyyy-MM-dd HH:mm:ss in the default time zone. The
     * long literal makes the product long, so date(-1) is 24 hours earlier and large day counts
     * cannot overflow int.
     */
    static String date(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Stores a pushed event recommendation (shown by the campaign alarm) and an experience met at a geofence. */
    static void storeCampaigns() {
        CampaignDatabase db = DordanexApplication.getCacheManager();
        // The recommendation is stored by handing its JSON to CampaignNotifier, then located among
        // the new recommendations so it can be marked displayed.
        new CampaignNotifier(RuntimeEnvironment.getApplication()).handleCampaignJson("{\"campaign_type\":\"event_recommendation\",\"id_campaign\":"
                + RECOMMENDATION + ",\"notification_content\":\"Your kind of night\",\"display_image\":0,\"id_event\":1,"
                + "\"event_name\":\"Harbour Techno Night\",\"event_start_date\":\"" + date(1) + "\",\"event_end_date\":\"" + date(2)
                + "\",\"event_header_image_path\":\"\",\"id_venue\":1,\"venue_name\":\"Harbour Club\",\"target_musics\":[]}");
        // Only the record carrying RECOMMENDATION is marked displayed; any other new
        // recommendation is left as it was.
        for (EventRecommendation r : db.getNewEventRecommendations()) {
            if (r.getIdCampaign() == RECOMMENDATION) {
                db.markEventRecommendationDisplayed(r);
            }
        }
        // The experience bypasses the notifier. Its validity runs from a day ago to two days
        // ahead, so it is current, and it is marked displayed before saving.
        EventGeofenceExperience experience = new Gson().fromJson("{\"id_campaign\":" + EXPERIENCE + ",\"id_event\":1,"
                + "\"event_name\":\"Harbour Techno Night\",\"event_start_date\":\"" + date(1) + "\",\"event_end_date\":\"" + date(2)
                + "\",\"notification_content\":\"Welcome to the harbour\",\"content\":\"<p>A free shot at the bar.</p>\",\"start_date\":\""
                + date(-1) + "\",\"end_date\":\"" + date(2) + "\",\"is_consumable\":0,\"trigger_action\":\"on_enter\",\"display_image\":0,\"image_path\":\"\"}",
                EventGeofenceExperience.class);
        experience.setDisplayed();
        db.saveEventExperience(experience);
    }

    @Test
    public void inboxListsStoredCampaignsAndATapOpensTheirScreens() {
        TestApi.login("ana@example.com", "secret123");
        storeCampaigns();
        // The activity-tab extra selects the notifications page.
        MainActivity main = Session.main(new Intent().putExtra("com.dordanex.view_activity_tab", true));
        ViewGroup list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationsFragment) {
                list = f.getView().findViewById(R.id.where_to_go_list);
            }
        }
        // inbox is a final copy of list, so the lambdas below can capture it.
        ViewGroup inbox = list;
        // The wait covers both texts, so neither tap below looks for a row that has not been drawn
        // yet.
        TestApi.waitFor(() -> Session.row(inbox, "Your kind of night") != null && Session.row(inbox, "Welcome to the harbour") != null);

        TestApi.click(Session.row(inbox, "Welcome to the harbour"));
        Intent experience = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlExperienceActivity.class.getName(), experience.getComponent().getClassName());
        // Building the experience screen from the started intent checks that it can be set up from
        // what the row passed.
        Robolectric.buildActivity(HtmlExperienceActivity.class, experience).setup();

        // The recommendation opens its event, which shows the recommendation's text.
        TestApi.click(Session.row(inbox, "Your kind of night"));
        // The event screen gets the recommendation's text from the intent the row started. The
        // test first waits for the text anywhere in the window, then checks the specific field.
        Intent event = shadowOf(main).getNextStartedActivity();
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, event).setup().get();
        TextView text = detail.findViewById(R.id.recommendation_text);
        TestApi.waitFor(() -> Session.texts(detail.getWindow().getDecorView()).contains("Your kind of night"));
        assertEquals("Your kind of night", text.getText().toString());
    }
}
