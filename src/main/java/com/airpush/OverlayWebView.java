/*
 * Full-size WebView that shows a content bar ad from a TrackingInfo and AdConfig, picking one of
 * several load sources in the constructor. It exposes a WebViewHolder to pages as mraid and hands
 * page events to ContentBarWebClient. Touches and load failure are recorded in package-visible
 * fields.
 */
package com.airpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class OverlayWebView extends WebView {
    ContentBarListener listener;
    private Object jsBridge = new WebViewHolder(this);

    AdConfig adConfig;

    TrackingInfo adResponse;
    /**
     * Set when the constructor finds nothing to show or when handleLoadError is called.
     */
    boolean loadFailed = false;
    /**
     * Set on each finger down in dispatchTouchEvent and never cleared here.
     */
    boolean touched;

    @SuppressLint({"SetJavaScriptEnabled"})
    public OverlayWebView(Context context, AdConfig adConfig, TrackingInfo trackingInfo, ContentBarListener contentBarListener) {
        super(context);
        this.listener = contentBarListener;
        this.adResponse = trackingInfo;
        this.adConfig = adConfig;
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Below API 17 a page could reach every public method of the bridge, reflection included.
        if (Build.VERSION.SDK_INT >= 17) {
            addJavascriptInterface(this.jsBridge, "mraid");
        }
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        setWebViewClient(new ContentBarWebClient(this));
        // Sources are tried in order. First comes the landing URL when iframes are enabled, then
        // adId loaded as a URL when tagContentBar is 0, then adId as raw HTML when it is 1. For
        // example, enableIframe 0, tagContentBar 1 and a non-empty adId take the third branch.
        if (adConfig.enableIframe == 1 && trackingInfo.landingUrl != null && !trackingInfo.landingUrl.isEmpty()) {
            loadUrl(trackingInfo.landingUrl);
        } else if (adConfig.tagContentBar == 0 && trackingInfo.adId != null && !trackingInfo.adId.isEmpty()) {
            loadUrl(trackingInfo.adId);
        } else if (adConfig.tagContentBar == 1 && trackingInfo.adId != null && !trackingInfo.adId.isEmpty()) {
            loadDataWithBaseURL(null, trackingInfo.adId, "text/html", "utf-8", null);
        } else if (trackingInfo.type == null || trackingInfo.type.isEmpty() || trackingInfo.format == null || trackingInfo.format.isEmpty()) {
            this.loadFailed = true;
            throw new NullPointerException("Requires details for Content bar are not present in response.");
        } else {
            // append returns the same builder, so all three names refer to one buffer. The markup
            // is a link to format wrapping an image from type, with size as alt text. Each value
            // is HTML-encoded so quotes in it don't end the attribute early.
            StringBuilder builder = new StringBuilder();
            StringBuilder mediaBuilder = builder.append("<html><head><style>* {margin:0;padding:0;}</style></head><body>").append("<a href='" + TextUtils.htmlEncode(trackingInfo.format) + "'>");
            mediaBuilder.append("<img src='" + TextUtils.htmlEncode(trackingInfo.type) + "' alt='" + TextUtils.htmlEncode(String.valueOf(trackingInfo.size)) + "'/> </a>");
            StringBuilder bodyBuilder = mediaBuilder.append("</body></html>");

            loadDataWithBaseURL(null, bodyBuilder.toString(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean dev;
        // Both branches call the superclass and return its result unchanged; the down case only
        // records the touch first.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.touched = true;
            dev = super.dispatchTouchEvent(motionEvent);
        } else {
            dev = super.dispatchTouchEvent(motionEvent);
        }
        return dev;
    }

    /** A load error: the page is reported as failed when it finishes. */
    final void handleLoadError() {
        this.loadFailed = true;
    }
}
