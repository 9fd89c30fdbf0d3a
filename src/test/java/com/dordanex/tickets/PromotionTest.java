/*
 * Robolectric tests of the event detail screen against the test API. eventScreen opens an event by
 * id and returns once a chosen list has rows. The first test makes the account a member, obtains
 * the event's first promotion unless it already holds promotion 2, and checks that the detail
 * screen shows the code the server stored. The second test rebinds a live ticket row to a sold-out
 * ticket type and checks that a tap leaves the purchase footer hidden.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.ticketing.AcquiredPromotionDetailActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.ui.adapters.tickets.EventTicketAdapter;
import com.dordanex.ui.viewHolder.ticketing.EventTicketViewHolder;
import com.google.gson.GsonBuilder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Obtaining a member's promotion on the event screen, then its detail; sold-out rows. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @BeforeClass
    public static void api() throws Exception {
        TestApi.server();
        TestApi.signUp("promo@example.com", "promo123");
    }

    private static EventDetailActivity eventScreen(int eventId, int list) {
        // The event is passed as deeplink_event_id. The list id tells it which list to wait for:
        // promotions or general tickets.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("deeplink_event_id", eventId)).setup().get();
        RecyclerView rows = detail.findViewById(list);
        TestApi.waitFor(() -> rows.getChildCount() > 0);
        return detail;
    }

    @Test
    public void memberObtainsThePromotionAndSeesItsCode() throws Exception {
        TestApi.login("promo@example.com", "promo123");
        // Joins member card 1 through the API with the deep-link id MemberCardTest also uses, then
        // logs in again.
        TestApi.call("PUT", "/member-card/1/users", "id_deep_link=harbour-friends-2024");
        TestApi.login("promo@example.com", "promo123");

        // Obtains the promotion only when the user does not already hold promotion 2.
        if (!DordanexApplication.getCurrentUser().hasPromotion(2)) {
            EventDetailActivity event = eventScreen(2, R.id.promotions_list);
            RecyclerView promotions = event.findViewById(R.id.promotions_list);
            TestApi.click(promotions.getChildAt(0).findViewById(R.id.ticket_button));
            TestApi.click(event.findViewById(R.id.bottom_purchase_button));
            // The purchase button's next screen is polled for, then taken; it must be
            // PurchaseSuccessActivity, with no bank page in between.
            TestApi.waitFor(() -> shadowOf(event).peekNextStartedActivity() != null);
            assertEquals(PurchaseSuccessActivity.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());
        }
        // The first promotion's text_code, as the server stores it, is what the detail screen must
        // show.
        String code = TestApi.me().getAsJsonArray("promotions").get(0).getAsJsonObject().get("text_code").getAsString();

        EventDetailActivity again = eventScreen(2, R.id.promotions_list);
        View view = ((RecyclerView) again.findViewById(R.id.promotions_list)).getChildAt(0).findViewById(R.id.view_ticket_button);
        // A freshly opened event screen must now offer the view button on the promotion's row.
        assertEquals(View.VISIBLE, view.getVisibility());
        TestApi.click(view);
        Intent detailIntent = shadowOf(again).getNextStartedActivity();
        AcquiredPromotionDetailActivity detail = Robolectric.buildActivity(AcquiredPromotionDetailActivity.class, detailIntent).setup().get();
        // The code view is polled for because it is not present right after setup.
        TestApi.waitFor(() -> detail.findViewById(R.id.ticket_text_code) != null);
        assertEquals(code, ((TextView) detail.findViewById(R.id.ticket_text_code)).getText().toString());
        assertEquals("View general conditions", ((TextView) detail.findViewById(R.id.see_tickets_conditions)).getText().toString());
    }

    @Test
    public void reusedRowOfASoldOutTicketTypeTakesNoTap() {
        TestApi.login("promo@example.com", "promo123");
        EventDetailActivity event = eventScreen(1, R.id.tickets_general_list);
        RecyclerView list = event.findViewById(R.id.tickets_general_list);
        // Reuses a row already bound by the adapter, so the rebind runs over a row's earlier
        // state.
        EventTicketViewHolder row = (EventTicketViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // tickets_sales equals tickets_number (10 of 10), so the type is sold out while the 2020
        // to 2099 sale window is open. The Gson date format matches those date strings.
        TicketType soldOut = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(
                "{\"id_ticket_type\": 9, \"id_event\": 1, \"name\": \"Early bird\", \"short_description\": \"\","
                        + " \"description\": \"\", \"conditions\": \"\", \"max_tickets_per_user\": 4, \"tickets_number\": 10,"
                        + " \"tickets_sales\": 10, \"sell_start_date\": \"2020-01-01 10:00:00\", \"sell_end_date\": \"2099-01-01 10:00:00\","
                        + " \"final_price\": \"5.00\", \"management_fee\": \"0.50\", \"is_guest_list\": 0, \"is_private\": 0}",
                TicketType.class);
        row.bind(soldOut, (EventTicketAdapter) list.getAdapter());
        View buy = row.itemView.findViewById(R.id.ticket_button);
        long now = SystemClock.uptimeMillis();
        // Real down and up events at (1,1), 50 ms apart, rather than performClick, so the tap runs
        // through the touch path that the rebind left.
        buy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        buy.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs any click the up event posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ticket_sold_out).getVisibility());
        // The footer must not become visible, meaning the tap selected nothing.
        assertFalse(event.findViewById(R.id.ticketing_purchase_footer).getVisibility() == View.VISIBLE);
    }
}
