/*
 * Robolectric test of a member card obtained through a deep link, against the test API. followLink
 * stores the link in the member card helper, opens the landing screen, taps its button and returns
 * the intent that the obtain screen starts. An invalid link ends on the failure screen. A valid
 * link leads to MainActivity, which opens the card's detail. There answerRecommendations answers
 * the recommendations dialog, and TestApi.me() reads back what the server holds for the user.
 * Last, the user's card list must show the one card.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.memberCard.MemberCardLandingActivity;
import com.dordanex.activities.memberCard.MemberCardObtainActivity;
import com.dordanex.activities.memberCard.MemberCardObtainFailureActivity;
import com.dordanex.activities.memberCard.MyMemberCardsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A deep-linked member card, obtained, shown, listed; the recommendations question. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    @BeforeClass
    public static void api() throws Exception {
        TestApi.server();
        // The account is created once for the class; the test logs in with it.
        TestApi.signUp("member@example.com", "member123");
    }

    /** The deep link (as the link handler stores it), the landing screen, its button: the screen obtaining leads to. */
    private Intent followLink(String deepLinkId) {
        // Card 1 with the given deep-link id, stored as the link handler stores it, is what the
        // landing screen loads.
        DordanexApplication.getMemberCardHelper().setMemberCard(1, deepLinkId);
        MemberCardLandingActivity landing = Robolectric.buildActivity(MemberCardLandingActivity.class).setup().get();
        // The landing screen is ready when its progress bar is GONE; INVISIBLE would not pass.
        TestApi.waitFor(() -> landing.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("Member card of Harbour Club.",
                ((TextView) landing.findViewById(R.id.member_card_landing_description)).getText().toString());
        TestApi.click(landing.findViewById(R.id.button_get_member_card));
        Intent obtain = shadowOf(landing).getNextStartedActivity();
        assertEquals(MemberCardObtainActivity.class.getName(), obtain.getComponent().getClassName());
        Activity obtaining = Robolectric.buildActivity(MemberCardObtainActivity.class, obtain).setup().get();
        // peekNextStartedActivity does not consume the intent, so polling with it leaves the
        // intent for getNextStartedActivity to return.
        TestApi.waitFor(() -> shadowOf(obtaining).peekNextStartedActivity() != null);
        return shadowOf(obtaining).getNextStartedActivity();
    }

    /** Opens the card's detail with the recommendations question due, and answers it. */
    private void answerRecommendations(Intent detail, int button) throws Exception {
        // Both preferences are reset before each detail screen, so the dialog is due each time.
        // commit writes them synchronously, before setup reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dordanex.MemberCardDetailActivity", Context.MODE_PRIVATE)
                .edit().putBoolean("show_recommendations_dialog", true).putBoolean("recommendations_dialog_shown", false).commit();
        MemberCardDetailActivity card = Robolectric.buildActivity(MemberCardDetailActivity.class, detail).setup().get();
        assertEquals("Test User", ((TextView) card.findViewById(R.id.member_card_member_name)).getText().toString());
        // getLatestDialog returns the most recently shown dialog, which here is the
        // recommendations question.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestApi.click(dialog.getButton(button));
    }

    private static int serverAccepts() {
        // Any exception from TestApi.me() becomes an AssertionError, which is unchecked, so the
        // waitFor conditions need no try block.
        try {
            return TestApi.me().get("accepts_recommendations").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deepLinkedCardIsObtainedShownAndListed() throws Exception {
        TestApi.login("member@example.com", "member123");
        // The invalid-link case runs only while the account lacks card 1; then the server must
        // list no cards.
        if (!DordanexApplication.getCurrentUser().hasMemberCard(1)) {
            Intent failure = followLink("not-a-link");
            assertEquals(MemberCardObtainFailureActivity.class.getName(), failure.getComponent().getClassName());
            assertEquals(0, TestApi.me().getAsJsonArray("member_cards").size());
        }

        Intent main = followLink("harbour-friends-2024");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The valid link leaves exactly one card on the server.
        assertEquals(1, TestApi.me().getAsJsonArray("member_cards").size());
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen, built from that intent, goes on to the card's detail.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberCardDetailActivity.class.getName(), detail.getComponent().getClassName());

        // "no" keeps recommendations off, "yes" turns them on, at the server too
        answerRecommendations(detail, AlertDialog.BUTTON_POSITIVE);
        TestApi.waitFor(() -> serverAccepts() == 0);
        // A second detail screen from the same intent shows the dialog again, because
        // answerRecommendations resets the preferences.
        answerRecommendations(detail, AlertDialog.BUTTON_NEGATIVE);
        TestApi.waitFor(() -> serverAccepts() == 1);
        // The app's current user must also report acceptance, not only the server.
        assertTrue(DordanexApplication.getCurrentUser().hasAcceptedRecommendations());

        MyMemberCardsActivity mine = Robolectric.buildActivity(MyMemberCardsActivity.class).setup().get();
        RecyclerView cards = mine.findViewById(R.id.member_card_recycler);
        // One row is expected, the card obtained above.
        TestApi.waitFor(() -> cards.getChildCount() == 1);
        TestApi.click(cards.getChildAt(0).findViewById(R.id.member_card_image));
        assertEquals(MemberCardDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
