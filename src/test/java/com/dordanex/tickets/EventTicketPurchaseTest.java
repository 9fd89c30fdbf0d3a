/*
 * Buys event tickets through the checkout screen against the test server. A helper chain opens the
 * event screen, taps a ticket row and buy, and loads the checkout. For card payment it adds a
 * method on the bank page, whose status leads to a success or an error screen. The server declines
 * payments unless its static approvePayments flag is set, and the flag is cleared after each test;
 * ticket counts on the current user show whether a purchase created tickets.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.PaymentMethodAdditionActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.activities.ticketing.PurchaseTicketActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.TestServer;

/** Buying an event ticket from the event screen, through checkout and the bank page. */
@RunWith(RobolectricTestRunner.class)
public class EventTicketPurchaseTest {

    @BeforeClass
    public static void api() throws Exception {
        TestApi.server();
        // The buyer is signed up once for the whole class, so every test that logs in as that
        // buyer shares its tickets.
        TestApi.signUp("buyer@example.com", "buyer123");
    }

    @After
    public void unpaid() {
        // Cleared after every test so the next one starts with payments declined.
        TestServer.approvePayments = false;
    }

    /** Event screen, ticket type row, buy: the checkout intent. */
    private Intent checkout(int eventId, int row) {
        Intent detailIntent = new Intent().putExtra("deeplink_event_id", eventId);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, detailIntent).setup().get();
        RecyclerView list = detail.findViewById(R.id.tickets_general_list);
        // The row must exist before its button is tapped; row 0 needs at least one child in the
        // list.
        TestApi.waitFor(() -> list.getChildCount() > row);
        TestApi.click(list.getChildAt(row).findViewById(R.id.ticket_button));
        TestApi.click(detail.findViewById(R.id.bottom_purchase_button));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PurchaseTicketActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The checkout screen once its sale and event are shown. */
    private PurchaseTicketActivity loaded(Intent intent) {
        PurchaseTicketActivity purchase = Robolectric.buildActivity(PurchaseTicketActivity.class, intent).setup().get();
        // Loaded means the progress bar is hidden and the action bar has a title.
        TestApi.waitFor(() -> purchase.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE
                && purchase.getSupportActionBar().getTitle() != null);
        return purchase;
    }

    /** Checkout, add a card on the bank page, and the screen the payment status leads to. */
    private Intent payOnBankPage() {
        // Always event 1, first ticket row.
        PurchaseTicketActivity purchase = loaded(checkout(1, 0));
        TestApi.click(purchase.findViewById(R.id.btn_add_payment_method));
        return BankPage.payOnBankPage(shadowOf(purchase).getNextStartedActivity(), PaymentMethodAdditionActivity.class);
    }

    @Test
    public void unpaidCardEndsDeclinedWithoutTicketAndApprovedGivesTheTickets() {
        TestApi.login("buyer@example.com", "buyer123");
        // With approvals off, the bank page ends on the error screen and the buyer holds no
        // tickets of type 1.
        Intent declined = payOnBankPage();
        assertEquals(PurchaseErrorActivity.class.getName(), declined.getComponent().getClassName());
        assertEquals(0, DordanexApplication.getCurrentUser().countTicketsByIdTicketType(1));

        TestServer.approvePayments = true;
        Intent paid = payOnBankPage();
        assertEquals(PurchaseSuccessActivity.class.getName(), paid.getComponent().getClassName());
        // One ticket, not two, also shows that the declined try added none.
        assertEquals(1, DordanexApplication.getCurrentUser().countTicketsByIdTicketType(1));
        Activity success = Robolectric.buildActivity(PurchaseSuccessActivity.class, paid).setup().get();
        assertEquals("You have bought 1 ticket of General admission for Harbour Techno Night.",
                ((TextView) success.findViewById(R.id.confirmation_text)).getText().toString());
    }

    @Test
    public void storedCardIsDeclined() {
        TestApi.login("ana@example.com", "secret123");
        PurchaseTicketActivity purchase = loaded(checkout(1, 0));
        RecyclerView methods = purchase.findViewById(R.id.recycler_payment_methods);
        // This user has one stored payment method.
        TestApi.waitFor(() -> methods.getChildCount() == 1);
        // Confirm starts disabled; the row tap below chooses the stored method before confirming.
        assertFalse(purchase.findViewById(R.id.btn_confirm_purchase).isEnabled());
        assertEquals("Confirm purchase", ((TextView) purchase.findViewById(R.id.btn_confirm_purchase)).getText().toString());
        TestApi.click(methods.getChildAt(0));
        TestApi.click(purchase.findViewById(R.id.btn_confirm_purchase));
        TestApi.waitFor(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        // The stored card is declined too, ending on the error screen with no ticket.
        assertEquals(PurchaseErrorActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, DordanexApplication.getCurrentUser().countTicketsByIdTicketType(1));
    }

    @Test
    public void freeTicketCompletesWithoutPayment() {
        TestApi.login("buyer@example.com", "buyer123");
        // Event 2's first ticket is free, so the checkout finishes on its own without any tap.
        PurchaseTicketActivity free = Robolectric.buildActivity(PurchaseTicketActivity.class, checkout(2, 0)).setup().get();
        TestApi.waitFor(free::isFinishing);
        Intent success = shadowOf(free).getNextStartedActivity();
        assertEquals(PurchaseSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Cedar Lines Live", success.getStringExtra("com.dordanex.event_name"));
        // Greater than zero rather than an exact count, so tickets of type 4 the shared buyer
        // already holds do not break it.
        assertTrue(DordanexApplication.getCurrentUser().countTicketsByIdTicketType(4) > 0);
    }
}
