/*
 * Robolectric tests that buy a festival's 3-day pass through the ticketing screen, the checkout
 * screen and the bank page, against TestServer. The class setup starts the server and signs up one
 * account, and each test logs in with it. buyOnBankPage runs the whole purchase and returns the
 * intent of the screen the bank page ends on. TestServer.approvePayments is static state that
 * decides whether payment is approved; a test sets it and the @After clears it.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.PaymentMethodAdditionFestivalActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseFestivalSuccessActivity;
import com.dordanex.activities.ticketing.PurchaseFestivalTicketActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelTicketingActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.api.TestServer;

/** Buying a festival ticket from the festival's ticketing screen. */
@RunWith(RobolectricTestRunner.class)
public class FestivalTicketPurchaseTest {

    @BeforeClass
    public static void api() throws Exception {
        // Server and account are set up once for the class, so tests log in and never sign up
        // again.
        TestApi.server();
        TestApi.signUp("festival@example.com", "festival123");
    }

    @After
    public void unpaid() {
        // approvePayments is static, so a true value left by one test would approve payments in
        // every later test; false keeps billing unpaid.
        TestServer.approvePayments = false;
    }

    /** The row of the 3-day pass (ticket type 101) in the ticket list, once it is shown. */
    private static View passRow(View screen) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches, ignoring case, any text that
        // contains "3-day pass".
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, "3-day pass", View.FIND_VIEWS_WITH_TEXT);
        // Null while the list is not yet drawn, which keeps the waitFor condition in buyOnBankPage
        // false.
        View row = found.isEmpty() ? null : found.get(0);
        // Climbs from the label to the first ancestor that holds a ticket_button; findViewById
        // also searches descendants, so the climb stops at the label's row.
        while (row != null && row.findViewById(R.id.ticket_button) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Ticketing screen, first ticket type (the 3-day pass), buy, add a card on the bank page. */
    private Intent buyOnBankPage() {
        FestivalWhiteLabelTicketingActivity tickets = Robolectric.buildActivity(FestivalWhiteLabelTicketingActivity.class).setup().get();
        TestApi.waitFor(() -> passRow(tickets.getWindow().getDecorView()) != null);
        TestApi.click(passRow(tickets.getWindow().getDecorView()).findViewById(R.id.ticket_button));
        TestApi.click(tickets.findViewById(R.id.bottom_purchase_button));
        // Robolectric only records the started intent, so each next screen is built by hand from
        // it.
        Intent checkout = shadowOf(tickets).getNextStartedActivity();
        assertEquals(PurchaseFestivalTicketActivity.class.getName(), checkout.getComponent().getClassName());

        PurchaseFestivalTicketActivity purchase = Robolectric.buildActivity(PurchaseFestivalTicketActivity.class, checkout).setup().get();
        // The checkout is ready once its progress bar is hidden and its action bar has a title.
        TestApi.waitFor(() -> purchase.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE
                && purchase.getSupportActionBar().getTitle() != null);
        TestApi.click(purchase.findViewById(R.id.btn_add_payment_method));
        // Yields the intent the bank page leads to: PurchaseErrorActivity when unpaid,
        // PurchaseFestivalSuccessActivity when approved.
        return BankPage.payOnBankPage(shadowOf(purchase).getNextStartedActivity(), PaymentMethodAdditionFestivalActivity.class);
    }

    @Test
    public void myTicketsResultBeforeTheFestivalIsShownLeavesTheScreenWorking() {
        TestApi.login("festival@example.com", "festival123");
        ActivityController<FestivalWhiteLabelTicketingActivity> screen =
                Robolectric.buildActivity(FestivalWhiteLabelTicketingActivity.class).create().start();
        // PurchaseSuccessActivity's "My tickets" answers 10222; nothing is cached, the load is still running.
        shadowOf(screen.get()).callOnActivityResult(1, 10222, null);
        // The result comes after create and start but before resume, the order in which Android
        // delivers results.
        screen.resume().visible();
        // The pass row must still appear after the early result.
        TestApi.waitFor(() -> passRow(screen.get().getWindow().getDecorView()) != null);
    }

    @Test
    public void unpaidCardIsDeclinedAndApprovedGivesTheFestivalTicket() {
        TestApi.login("festival@example.com", "festival123");
        // With approvals off, the purchase ends on the error screen and no ticket of type 101 is
        // added.
        assertEquals(PurchaseErrorActivity.class.getName(), buyOnBankPage().getComponent().getClassName());
        assertEquals(0, DordanexApplication.getCurrentUser().countFestivalTicketsByIdTicketType(101));

        TestServer.approvePayments = true;
        Intent success = buyOnBankPage();
        assertEquals(PurchaseFestivalSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The declined attempt added none, so the approved one brings the count to exactly 1.
        assertEquals(1, DordanexApplication.getCurrentUser().countFestivalTicketsByIdTicketType(101));
        assertEquals("Portvale Summer Sound", success.getStringExtra("festival_name"));
    }
}
