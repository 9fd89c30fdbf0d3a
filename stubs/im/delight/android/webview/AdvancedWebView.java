/*
 * Stand-in for im.delight.android.webview.AdvancedWebView (the Android-AdvancedWebView library, not served
 * here). It hands on to android.webkit.WebView; the app only calls WebView members (getSettings,
 * setWebViewClient, setWebChromeClient, loadUrl, canGoBack, goBack), which are inherited. The constructors
 * let layouts inflate it.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
