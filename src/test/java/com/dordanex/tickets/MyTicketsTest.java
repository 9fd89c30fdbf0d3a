/*
 * Robolectric test that checks every ticket's QR code on the detail screens against the codes the
 * server holds. If the account has no tickets, it buys some through direct API calls: two tickets
 * of event 2 and one 3-day pass, paid while TestServer approves payments. It then opens My tickets
 * and follows each row's view button to a detail screen. readQrCodes decodes that screen's QR
 * images with ZXing. The @After clears approvePayments for later tests.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.ticketing.PurchasedFestivalTicketDetailActivity;
import com.dordanex.activities.ticketing.PurchasedTicketDetailActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.TestServer;

/** My tickets, and each ticket's detail with its QR codes. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    @BeforeClass
    public static void api() throws Exception {
        TestApi.server();
        TestApi.signUp("holder@example.com", "holder123");
    }

    @After
    public void unpaid() {
        TestServer.approvePayments = false;
    }

    /** The QR image of every ticket page of a detail screen, read back with ZXing. */
    private static List<String> readQrCodes(View screen) throws Exception {
        ViewPager pager = screen.findViewById(R.id.qr_view_pager);
        // A zero height means the pager was never laid out, so it has no pages to read.
        assertTrue(pager.getHeight() > 0);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Switches without animation; idling the main looper then lets the pager lay out the
            // new page before its children are searched.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            ImageView qr = null;
            // The pager keeps nearby pages as children in no fixed order, so the page is picked by
            // its position label. For i = 0 it is the page whose label starts with "1".
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                TextView position = page.findViewById(R.id.ticket_position);
                if (position.getText().toString().startsWith(String.valueOf(i + 1))) {
                    qr = page.findViewById(R.id.ticket_qr_code);
                }
            }
            Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
            // One ARGB int per pixel, row by row with a stride of the bitmap width, as
            // RGBLuminanceSource expects.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // ZXing decode throws if it finds no QR code, which fails the test.
            codes.add(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        }
        return codes;
    }

    @Test
    public void ticketsListAndDetailsShowEachTicketsQrCode() throws Exception {
        // Two free tickets of event 2 and a paid 3-day pass, bought at the stand-in.
        TestApi.login("holder@example.com", "holder123");
        // Purchases are made only when the account holds no tickets yet.
        if (TestApi.me().getAsJsonArray("tickets").size() == 0) {
            TestApi.call("POST", "/ticketing/sales", "id_event=2&purchased_tickets[0][id_ticket_type]=4&purchased_tickets[0][quantity]=2");
            // The festival sale's id_sale is needed to create the payment authorization, and that
            // authorization's id is needed for the GET that settles payment.
            int sale = TestApi.call("POST", "/festival-ticketing/sales",
                    "id_festival=1&purchased_tickets[0][id_ticket_type]=101&purchased_tickets[0][quantity]=1")
                    .getAsJsonObject().get("id_sale").getAsInt();
            int authorization = TestApi.call("POST", "/ticketing/payment-methods", "id_sale=" + sale)
                    .getAsJsonObject().get("id_authorization").getAsInt();
            // The GET on the authorization is made while TestServer approves payments, so the pass
            // is paid.
            TestServer.approvePayments = true;
            TestApi.call("GET", "/ticketing/payment-methods/" + authorization, null);
            TestApi.login("holder@example.com", "holder123");
        }
        // The server's view after any purchase; its ticket codes are the expected set.
        JsonObject me = TestApi.me();

        UserTicketsActivity list = Robolectric.buildActivity(UserTicketsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.user_tickets_list);
        TestApi.waitFor(() -> rows.getChildCount() > 0);
        List<View> viewButtons = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(R.id.view_ticket_button);
            if (button != null) {
                viewButtons.add(button);
            }
        }
        // Two rows with a button must yield three codes, so one detail screen shows more than one
        // QR page.
        assertEquals(2, viewButtons.size());

        List<String> shown = new ArrayList<>();
        for (View button : viewButtons) {
            TestApi.click(button);
            Intent detail = shadowOf(list).getNextStartedActivity();
            // Any intent not for PurchasedTicketDetailActivity is built as the festival ticket
            // detail.
            Class<? extends Activity> screenClass = detail.getComponent().getClassName()
                    .equals(PurchasedTicketDetailActivity.class.getName()) ? PurchasedTicketDetailActivity.class
                    : PurchasedFestivalTicketDetailActivity.class;
            View screen = Robolectric.buildActivity(screenClass, detail).setup().get().getWindow().getDecorView();
            shown.addAll(readQrCodes(screen));
        }
        List<String> held = new ArrayList<>();
        for (String key : new String[]{"tickets", "festival_tickets"}) {
            for (com.google.gson.JsonElement t : me.getAsJsonArray(key)) {
                held.add(t.getAsJsonObject().get("code").getAsString());
            }
        }
        // The screens and the server list tickets in different orders, so both lists are sorted
        // before comparing.
        java.util.Collections.sort(shown);
        java.util.Collections.sort(held);
        assertEquals(held, shown);
        // Checks that three codes were compared, so the test cannot pass on two empty lists.
        assertEquals(3, held.size());
    }
}
