/*
 * Shows the festival's external ticketing page in a web view. It reloads the page on each resume
 * when the festival has a non-empty URL, and shows a progress bar from the start of a page until
 * loading reaches 100. Views are injected in onCreateView and the web clients are attached in
 * onResume, so a page load needs both a created view and a set festival. Each time the tab becomes
 * visible, a ticket view event is logged.
 */
package com.dordanex.fragments.festival;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;

import im.delight.android.webview.AdvancedWebView;

/**
 * Fragment for showing external tickets management. It gets URL from
 * {@link Festival#getExternalTicketingUrl()} and loads a web page. A progress is shown until
 * WebView completely finishes with loading.
 */
public class FestivalTicketsFragment extends FestivalBaseFragment {

    @InjectView(R.id.web_view)
    protected AdvancedWebView vWebView;

    @InjectView(R.id.progressBar)
    protected ProgressBar vProgressBar;

    /**
     * WebChromeClient reports progress from 0 to 100, so reaching this value means the page has
     * fully loaded.
     */
    protected final int maxProgress = 100;

    public FestivalTicketsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View vChild = inflater.inflate(R.layout.fragment_festival_tickets, container, false);
        ButterKnife.inject(this, vChild);
        return vChild;
    }

    @Override
    public void onResume() {
        super.onResume();

        // festival must be set before resume, by setFestivalData or onAttach. A null or empty URL
        // loads nothing and leaves the web view and progress bar as the layout set them.
        String externalTicketingUrl = festival.getExternalTicketingUrl();
        boolean hasUrl = externalTicketingUrl != null && !externalTicketingUrl.isEmpty();
        if (hasUrl) {
            // View nested scrolling exists only from Lollipop (API 21), so older devices skip this
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                vWebView.setNestedScrollingEnabled(true);
            }
            vWebView.getSettings().setJavaScriptEnabled(true);
            // Setting a WebViewClient keeps links inside this view, and each page start, including
            // a followed link, shows the progress bar again.
            vWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    vProgressBar.setVisibility(View.VISIBLE);
                }
            });
            vWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    //Hide progress when page is loaded
                    if (newProgress >= maxProgress)
                        vProgressBar.setVisibility(View.GONE);
                }
            });
            // This runs on every resume, so returning to the tab reloads the page from the start.
            vWebView.loadUrl(externalTicketingUrl);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This event is logged every time the tab becomes visible, not once per page load.
            EventTracker.trackGetFestivalTickets(festival.getIdFestival(), festival.getName());
        }
    }
}
