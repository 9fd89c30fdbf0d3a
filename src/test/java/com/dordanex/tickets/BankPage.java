package com.dordanex.tickets;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.PaymentMethodAdditionActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** The bank page step shared by the ticket purchase tests. */
final class BankPage {

    private BankPage() {
    }

    /** On the bank page: the page loads, the status poll runs, and the screen it leads to. */
    static Intent payOnBankPage(Intent bankIntent, Class<? extends PaymentMethodAdditionActivity> screen) {
        PaymentMethodAdditionActivity bank = Robolectric.buildActivity(screen, bankIntent).setup().get();
        WebView web = bank.findViewById(R.id.web_view);
        TestApi.waitFor(() -> shadowOf(web).getWebViewClient() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestApi.waitFor(() -> shadowOf(bank).peekNextStartedActivity() != null);
        return shadowOf(bank).getNextStartedActivity();
    }
}
