/*
 * Opens a single page in a web view with its own back, forward and refresh buttons and a progress
 * bar. The launching intent supplies the page address and an optional title resource id, and a PDF
 * address is rewritten before loading. The back key first walks back through the page history,
 * while the toolbar up arrow leaves the screen directly.
 */
package com.dordanex.activities.whitelabel;

import com.reporting.errors.ErrorReporter;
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
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GenericWebViewActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.web_view) protected AdvancedWebView vWebView;
    @InjectView(R.id.progress_bar) protected ProgressBar vProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_web_view);
        ButterKnife.inject(this);

        String destinyUrl = getDestinyUrl();
        // A missing title extra yields -1, which hides the title instead of setting one.
        int titleResId = getIntent().getIntExtra("com.antfluence.activity_title_res_id", -1);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (-1 != titleResId) {
            getSupportActionBar().setTitle(titleResId);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        vWebView.getSettings().setLoadWithOverviewMode(true);
        vWebView.getSettings().setUseWideViewPort(true);
        // JavaScript is enabled, and the page is laid out at its wide viewport width, zoomed out
        // to fit the screen.
        vWebView.getSettings().setJavaScriptEnabled(true);

        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The progress bar appears at each page start and is hidden by the chrome client
                // once progress reaches 100.
                vProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Errors are reported as a short toast with the description the web view supplies.
                Toast.makeText(GenericWebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (100 <= progress) {
                    vProgressBar.setVisibility(View.GONE);
                }
            }
        });

        vWebView.loadUrl(destinyUrl);
    }

    // PDF documents are shown through the Google Docs viewer.
    protected String getDestinyUrl() {
        String destinyUrl = getIntent().getStringExtra("com.antfluence.destiny_url");
        try {
            // The address is encoded whole so it fits in one query parameter: a path like /files/a
            // b.pdf becomes %2Ffiles%2Fa+b.pdf. If encoding fails, the error is reported and the
            // unchanged address is returned.
            if (destinyUrl.endsWith(".pdf")) {
                destinyUrl = "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(destinyUrl, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException(e);
        }
        return destinyUrl;
    }

    @OnClick(R.id.web_nav_back)
    protected void goBack() {
        if (vWebView.canGoBack()) {
            vWebView.goBack();
        }
    }

    @OnClick(R.id.web_nav_forward)
    protected void goForward() {
        if (vWebView.canGoForward()) {
            vWebView.goForward();
        }
    }

    @OnClick(R.id.web_nav_refresh)
    protected void refreshWebView() {
        vWebView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            // Calls the parent's back handling directly, so the up arrow closes the screen without
            // stepping back through the web history.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history while there is any, and only then leaves the screen.
        if (vWebView.canGoBack()) {
            vWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
