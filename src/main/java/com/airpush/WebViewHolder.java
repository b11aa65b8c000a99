/*
 * Object exposed to pages as mraid. It has no JavaScript interface methods, so on API 17 and up
 * pages can call nothing on it.
 */
package com.airpush;

final class WebViewHolder {

    final OverlayWebView webView;

    WebViewHolder(OverlayWebView overlayWebView) {
        this.webView = overlayWebView;
    }
}
