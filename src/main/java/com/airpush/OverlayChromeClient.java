/*
 * Chrome client for the overlay web view that silences JavaScript alerts.
 */
package com.airpush;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OverlayChromeClient extends WebChromeClient {

    final OverlayAdWebView webView;

    OverlayChromeClient(OverlayAdWebView overlayAdWebView) {
        this.webView = overlayAdWebView;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Cancelling and returning true means no dialog appears, and the page's alert call returns
        // at once.
        jsResult.cancel();
        return true;
    }
}
