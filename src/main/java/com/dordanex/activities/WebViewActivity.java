/*
 * Opens a web page inside the app; the URL and an optional event name come from intent extras. The
 * toolbar shows the event tickets title when an event name is given, otherwise the raw URL. A
 * WebViewClient shows the progress bar when a page starts and toasts load errors, and a
 * WebChromeClient hides the bar once progress reaches completion. Back presses walk the page
 * history before leaving the screen.
 */
package com.dordanex.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    @InjectView(R.id.progressBar)
    protected ProgressBar vProgressBar;

    @InjectView(R.id.web_view)
    protected AdvancedWebView vWebView;

    /**
     * Progress value at which a page counts as loaded; the WebView reports progress on a 0 to 100
     * scale.
     */
    protected final int progressComplete = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.inject(this);

        String url = getIntent().getStringExtra("destiny_url");
        String eventName = getIntent().getStringExtra("event_name");
        // The URL serves as the title unless a non-empty event name is given.
        String actionTitle = url;

        if (null != eventName && !eventName.isEmpty()) {
            actionTitle = getString(R.string.event_tickets_title, eventName);
        }

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(actionTitle);

        // Overview mode together with a wide viewport scales wide pages to fit the screen width;
        // JavaScript is enabled for the loaded pages.
        vWebView.getSettings().setLoadWithOverviewMode(true);
        vWebView.getSettings().setUseWideViewPort(true);
        vWebView.getSettings().setJavaScriptEnabled(true);

        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the bar again; only the progress callback hides it.
                vProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors only produce a toast, and the progress bar is left to the progress
                // callback.
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Using >= instead of == also hides the bar for any reported value above 100.
                if (progress >= progressComplete) {
                    vProgressBar.setVisibility(View.GONE);
                }
            }

        });
        vWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited in the web view and closes the screen only when
        // no history is left; the toolbar's up button takes the same path.
        if (vWebView.canGoBack()) {
            vWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
