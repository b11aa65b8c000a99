/*
 * Chrome client for BrowserWebView that stops JavaScript alert dialogs from appearing.
 */
package com.airpush;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdWebChromeClient extends WebChromeClient
{
    final BrowserWebView webView;

    AdWebChromeClient(BrowserWebView browserWebView)
    {
        webView = browserWebView;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        // Cancelling and then returning true tells the WebView the alert was handled, so no dialog
        // is shown and the page's alert call returns at once.
        result.cancel();
        return true;
    }
}
