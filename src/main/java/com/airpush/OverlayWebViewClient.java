/*
 * Web client for the overlay ad view. It turns navigation after a touch into a click, reports the
 * first page finish as the impression, and reports load errors. Each event also sends a tracking
 * URL built from a numeric code that depends on whether the ad is a dialog.
 */
package com.airpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OverlayWebViewClient extends WebViewClient {

    final OverlayAd ad;

    final OverlayAdWebView webView;

    OverlayWebViewClient(OverlayAdWebView overlayAdWebView, OverlayAd overlayAd) {
        this.webView = overlayAdWebView;
        this.ad = overlayAd;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        // Loads without a prior touch are page-driven and pass through normally.
        if (!this.webView.touched) {
            super.onLoadResource(webView, url);
            return;
        }
        // Clearing the flag first makes one touch produce one click. Loading then stops so the
        // resource doesn't show inside the ad.
        this.webView.touched = false;
        this.webView.listener.onAdClick(new LoadedResourceEvent(url));
        this.webView.stopLoading();
        if (this.webView.ad.isDialog()) {
            this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("44"));
        } else {
            this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("24"));
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // onPageFinished can fire more than once per view. The compare-and-set lets only the first
        // call report the impression and add the close control.
        if (this.webView.pageFinished.compareAndSet(false, true)) {
            this.webView.listener.onImpressionShown();
            if (this.ad.isNeedAddClose()) {
                this.webView.listener.onReady();
            }
            if (this.ad.isDialog()) {
                this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("43"));
            } else {
                this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("23"));
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String description, String failingUrl) {
        // The codes here are 184 for dialogs and 183 otherwise. The error is reported before
        // loading stops, and any throwable from stopLoading is ignored.
        if (this.ad.isDialog()) {
            this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("184"));
        } else {
            this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("183"));
        }
        this.webView.listener.onError();
        try {
            this.webView.stopLoading();
        } catch (Throwable th) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // A touched navigation becomes a click and is blocked; any other URL is loaded in this
            // same view. Returning true in both cases keeps the WebView from handling the URL
            // itself, and an exception in the click path falls through to loading the URL.
            if (this.webView.touched) {
                this.webView.touched = false;
                this.webView.listener.onAdClick(new LoadedResourceEvent(url));
                this.webView.stopLoading();
                if (this.webView.ad.isDialog()) {
                    this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("44"));
                } else {
                    this.webView.listener.onTrackingEvent(this.webView.buildEventUrl("24"));
                }
                return true;
            }
        } catch (Exception e) {
        }

        view.loadUrl(url);
        return true;
    }
}
