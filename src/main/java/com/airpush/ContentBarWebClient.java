/*
 * WebViewClient for an OverlayWebView content bar. After the user has touched the bar, it turns
 * navigation into action events for the bar's listener. It also reports the end of each page load
 * to the listener as either shown or error. Loads made before a touch, and loads of the ad's own
 * URL, go ahead in the WebView.
 */
package com.airpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-page ads webview listener
 */
final class ContentBarWebClient extends WebViewClient {
    final OverlayWebView contentBar;

    ContentBarWebClient(OverlayWebView overlayWebView) {
        this.contentBar = overlayWebView;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {

        // when user touched the contentBar && not primary url
        if (contentBar.touched && contentBar.adConfig.enableIframe == 1 && !url.equals(contentBar.adResponse.adId) && !url.equals(contentBar.adResponse.landingUrl)) {
            // Loading stops only after a touch, with enableIframe equal to 1, and for a URL that
            // is neither adId nor landingUrl; the URL is then passed on as an action. A resource
            // fetched before any touch loads normally.
            contentBar.stopLoading();
            contentBar.listener.onAction(new LoadedResourceEvent(url));
        } else {
            super.onLoadResource(webView, url);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // onPageFinished also fires after an error, so the loadFailed flag chooses between onError
        // and onShow.
        if(contentBar.loadFailed) {
            contentBar.stopLoading();
            contentBar.listener.onError();
        } else {
            contentBar.listener.onShow();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        contentBar.handleLoadError();

        new StringBuilder("Error in ad content bar loading: url: ").append(failingUrl).append(", errorcode: ").append(errorCode).append(", desc: ").append(description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true means this client handles every navigation itself. Before a touch, or for
        // adId, it loads the URL in the same WebView; otherwise the URL becomes an action and
        // nothing loads.
        if (!contentBar.touched || url.equals(contentBar.adResponse.adId)) {
            webView.loadUrl(url);
        } else {
            contentBar.listener.onAction(new LoadedResourceEvent(url));
        }
        return true;
    }
}
