/*
 * WebView that renders an overlay ad's HTML and turns page activity into listener events. The
 * constructor sets up JavaScript, the Overlay bridge, the touch listener and the web client, then
 * loads the ad content. The client and touch listener share the touched and pageFinished fields to
 * tell user clicks from page-driven loads and to report the impression once. Tracking URLs come
 * from buildEventUrl with a numeric event code.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OverlayAdWebView extends WebView {
    OverlayAd ad;
    OverlayAdListener listener;
    private final String impressionCode = "23";
    private final String expandCode = "24";
    private final String collapseCode = "25";
    private final String dialogImpressionCode = "43";
    private final String dialogCloseCode = "44";
    private final String dialogClickCode = "45";
    private final String errorCode = "184";
    private final String dialogErrorCode = "183";
    /**
     * Set on a finger down and cleared by the web client when it turns the next load into a click.
     */
    boolean touched = false;
    /**
     * Atomic so that only the first page-finished callback fires the impression.
     */
    AtomicBoolean pageFinished = new AtomicBoolean(false);

    public OverlayAdWebView(@NonNull Context context, OverlayAd overlayAd) {
        super(context);
        this.ad = overlayAd;
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new OverlayChromeClient(this));
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        setBackgroundColor(Color.TRANSPARENT);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        // Below API 17 a page could reach every public method of the bridge, reflection included.
        if (Build.VERSION.SDK_INT >= 17) {
            addJavascriptInterface(new OverlayJsBridge(this), "Overlay");
        }
        setOnTouchListener(new OverlayTouchListener(this));
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        setWebViewClient(new OverlayWebViewClient(this, this.ad));
        // The HTML is loaded from the ad's content string with no base URL, so relative links have
        // nothing to resolve against.
        loadDataWithBaseURL(null, overlayAd.getContent(), "text/html", "UTF-8", null);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setWebChromeClient(new OverlayChromeClient(this));
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }

    // Fills the event code into the API URL template; null when the template has no %event% placeholder.
    final StatisticsEvent buildEventUrl(String eventCode) {
        // The URL comes from optString, so a missing api_url is an empty string and yields null
        // here. For example, a template ending in e=%event% with code 23 posts a URL ending in
        // e=23.
        if (!this.ad.getApiUrl().contains("%event%")) {
            return null;
        }
        return StatisticsEvent.post(this.ad.getApiUrl().replace("%event%", eventCode));
    }

    /**
     * Sends only a tracking event, code 45 for dialogs and 25 otherwise; it does not remove the
     * view itself.
     */
    protected final void closeAd() {
        if (this.ad.isDialog()) {
            this.listener.onTrackingEvent(buildEventUrl("45"));
        } else {
            this.listener.onTrackingEvent(buildEventUrl("25"));
        }
    }

    /**
     * Must be set before the web client's callbacks run, since they call the listener without a
     * null check.
     */
    public final void setListener(@NonNull OverlayAdListener overlayAdListener) {
        this.listener = overlayAdListener;
    }
}
