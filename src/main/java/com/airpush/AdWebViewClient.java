/*
 * Maps WebView events onto the owning AdWebView's listener. The first finished page is an
 * impression and a load error is an error. Any non-empty navigation becomes a click, and the
 * WebView never loads that URL itself.
 */
package com.airpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {

    final AdWebView webView;

    AdWebViewClient(AdWebView adWebView) {
        super();
        webView = adWebView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // compareAndSet lets only the first finished page count, even if the page later navigates
        // or reloads.
        if (webView.loaded.compareAndSet(false, true))
            webView.listener.onImpression();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        webView.listener.onError();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        // A null or empty URL is left to the WebView's default handling.
        if (urlString == null || urlString.isEmpty())
            return false;
        webView.listener.onClick(new LoadedResourceEvent(urlString));
        // Returning true stops the WebView from loading the URL; the listener's click handler
        // deals with it instead.
        return true;
    }
}
