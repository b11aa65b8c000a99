/*
 * Chrome client for WebAdView that cancels every JavaScript alert and reports it as handled, so ad
 * pages cannot show alert dialogs.
 */
package com.airpush;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebAdChromeClient extends WebChromeClient {
    final WebAdView webAdView;

    WebAdChromeClient(WebAdView webAdView) {
        this.webAdView = webAdView;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult jsresult) {
        jsresult.cancel();
        return true;
    }
}
