package com.airpush;

import android.webkit.JavascriptInterface;

final class OverlayJsBridge {

    final OverlayAdWebView webView;

    OverlayJsBridge(OverlayAdWebView overlayAdWebView) {
        this.webView = overlayAdWebView;
    }

    @JavascriptInterface
    public final void open(String str) {
        this.webView.post(new ErrorReportTask(this, str));
    }

    @JavascriptInterface
    public final void close() {
        this.webView.post(new DelayedCloseTask(this));
    }

    @JavascriptInterface
    public final void call(String str) {
        this.webView.post(new SafeDeliverTask(this, str));
    }

    @JavascriptInterface
    public final void sms(String number, String body) {
        this.webView.post(new UrlDeliverTask(this, number, body));
    }
}
