/*
 * Full-size WebView that hosts full-page ad content and reports page events to a WebViewListener.
 * The constructor wires three helpers, and each keeps a reference back to this view: a chrome
 * client that swallows alerts, a client that loads links and reports readiness, errors and
 * intercepted links, and a touch listener that sets touched. The listener should be set through
 * setListener before pages load, because the client dereferences it in its callbacks.
 */
package com.airpush;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Class to display web page for full page ads
 *
 */
public final class BrowserWebView extends WebView {

    /**
     * Set to true by WebViewTouchListener on a touch-down and never reset here;
     * BrowserWebViewClient reports intercepted links as clicks only once this is true.
     */
    boolean touched = false;
    WebViewListener listener;

    public BrowserWebView(@NonNull Context context) {
        super(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setWebChromeClient(new AdWebChromeClient(this));
        setWebViewClient(new BrowserWebViewClient(this));
        setOnTouchListener(new WebViewTouchListener(this));
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // File and content URLs are blocked; on API 16 and above, pages loaded from file URLs are
        // also denied access to other files and to other origins.
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public final void setListener(@NonNull WebViewListener listener) {
        this.listener = listener;
    }
}
