/*
 * Shows one web page in an AdvancedWebView, with a progress bar and back, forward and refresh
 * buttons. configure sets the host and the URL. onAttach also sets the host when the context is a
 * MultiWebViewActivity. onCreateView only inflates and binds the views. onResume applies the
 * settings and clients and loads url, so the page is loaded again on every resume.
 */
package com.dordanex.fragments.whitelabel;

import android.content.Context;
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
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.whitelabel.MultiWebViewActivity;
import com.dordanex.fragments.common.TrackedFragment;

import im.delight.android.webview.AdvancedWebView;

public class GenericWebViewFragment extends TrackedFragment {

    /**
     * WebChromeClient reports progress from 0 to 100. The bar hides once progress reaches this
     * value.
     */
    protected final int maxProgress = 100;

    protected MultiWebViewActivity host;

    protected String url;

    @InjectView(R.id.progress_bar) protected ProgressBar vProgressBar;

    @InjectView(R.id.web_view) protected AdvancedWebView vWebView;


    /**
     * url is kept only in this field, so configure must run on this instance before onResume calls
     * loadUrl.
     */
    public void configure(MultiWebViewActivity host, String url) {
        this.host = host;
        this.url = url;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Replaces the host only when the context matches. Otherwise the value passed to configure
        // is kept.
        if (context instanceof MultiWebViewActivity) {
            host = (MultiWebViewActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_generic_web_view, container, false);
        ButterKnife.inject(this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // setNestedScrollingEnabled on View exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vWebView.setNestedScrollingEnabled(true);
        }

        vWebView.getSettings().setJavaScriptEnabled(true);
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Fires for each page start, including links followed inside the web view, so the
                // bar reappears on every navigation.
                vProgressBar.setVisibility(View.VISIBLE);
            }
        });

        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Uses >= instead of == so the bar hides even if a reported value overshoots.
                if (newProgress >= maxProgress) {
                    vProgressBar.setVisibility(View.GONE);
                }
            }
        });

        // Runs on every resume, so returning to this fragment reloads url and discards the page
        // the user had navigated to.
        vWebView.loadUrl(url);
    }


    @OnClick(R.id.web_nav_back) protected void goBack() {
        // Does nothing when there is no history, instead of leaving the page.
        if (vWebView.canGoBack()) {
            vWebView.goBack();
        }
    }


    @OnClick(R.id.web_nav_forward) protected void goForward() {
        if (vWebView.canGoForward()) {
            vWebView.goForward();
        }
    }


    @OnClick(R.id.web_nav_refresh) protected void refreshWebView() {
        vWebView.reload();
    }

}
