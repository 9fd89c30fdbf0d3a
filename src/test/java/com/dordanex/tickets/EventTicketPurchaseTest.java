package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.PaymentMethodAdditionActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.activities.ticketing.PurchaseTicketActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.TestServer;

/** J22: buying an event ticket from the event screen, through checkout and the bank page. */
@RunWith(RobolectricTestRunner.class)
public class EventTicketPurchaseTest {

    @BeforeClass
    public static void api() throws Exception {
        TestApi.server();
        T5.signUp("t5-buyer@example.com", "buyer123");
    }

    @After
    public void unpaid() {
        TestServer.approvePayments = false;
    }

    /** Event screen, ticket type row, buy: the checkout intent. */
    private Intent checkout(int eventId, int row) {
        Intent detailIntent = new Intent().putExtra("deeplink_event_id", eventId);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, detailIntent).setup().get();
        RecyclerView list = detail.findViewById(R.id.tickets_general_list);
        TestApi.waitFor(() -> list.getChildCount() > row);
        TestApi.click(list.getChildAt(row).findViewById(R.id.ticket_button));
        TestApi.click(detail.findViewById(R.id.bottom_purchase_button));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PurchaseTicketActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Checkout, add a card on the bank page, and the screen the payment status leads to. */
    private Intent payOnBankPage() {
        PurchaseTicketActivity purchase = Robolectric.buildActivity(PurchaseTicketActivity.class, checkout(1, 0)).setup().get();
        TestApi.waitFor(() -> purchase.findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE);
        TestApi.click(purchase.findViewById(R.id.btn_add_payment_method));
        Intent bankIntent = shadowOf(purchase).getNextStartedActivity();
        PaymentMethodAdditionActivity bank = Robolectric.buildActivity(PaymentMethodAdditionActivity.class, bankIntent).setup().get();
        WebView web = bank.findViewById(R.id.web_view);
        TestApi.waitFor(() -> shadowOf(web).getWebViewClient() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestApi.waitFor(() -> shadowOf(bank).peekNextStartedActivity() != null);
        return shadowOf(bank).getNextStartedActivity();
    }

    @Test
    public void unpaidCardEndsDeclinedWithoutTicketAndApprovedGivesTheTickets() {
        T5.login("t5-buyer@example.com", "buyer123");
        Intent declined = payOnBankPage();
        assertEquals(PurchaseErrorActivity.class.getName(), declined.getComponent().getClassName());
        assertTrue(DordanexApplication.getCurrentUser().getTickets().isEmpty());

        TestServer.approvePayments = true;
        Intent paid = payOnBankPage();
        assertEquals(PurchaseSuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(1, DordanexApplication.getCurrentUser().countTicketsByIdTicketType(1));
        Activity success = Robolectric.buildActivity(PurchaseSuccessActivity.class, paid).setup().get();
        System.out.println(((android.widget.TextView) success.findViewById(R.id.confirmation_text)).getText());
    }
}
