/*
 * Methods the ad page calls through the Overlay JavaScript object to open a URL, close, call or
 * send an SMS. JavaScript interface calls arrive on a WebView background thread, so each one posts
 * a runnable to the view's UI thread instead of acting directly.
 */
package com.airpush;

import android.webkit.JavascriptInterface;

final class OverlayJsBridge {

    final OverlayAdWebView webView;

    OverlayJsBridge(OverlayAdWebView overlayAdWebView) {
        this.webView = overlayAdWebView;
    }

    @JavascriptInterface
    public final void open(String url) {
        this.webView.post(new OpenUrlRunnable(this, url));
    }

    @JavascriptInterface
    public final void close() {
        this.webView.post(new DelayedCloseTask(this));
    }

    @JavascriptInterface
    public final void call(String phoneNumber) {
        this.webView.post(new CallRunnable(this, phoneNumber));
    }

    @JavascriptInterface
    public final void sms(String number, String body) {
        this.webView.post(new SmsRunnable(this, number, body));
    }
}
