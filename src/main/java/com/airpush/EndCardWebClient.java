/*
 * WebViewClient for EndCardView. Loads go ahead until the user has touched the card. After that,
 * loads are stopped and each new URL is reported to the WebClientCallback as a
 * LoadedResourceEvent, if appendRedirectUrl accepts it. Load errors go to callback.onError.
 */
package com.airpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class EndCardWebClient extends WebViewClient {
    final EndCardView endCard;
    final VastAd adData;
    final WebClientCallback callback;

    EndCardWebClient(EndCardView endCardView, VastAd vastAd, WebClientCallback webClientCallback) {
        this.endCard = endCardView;
        this.adData = vastAd;
        this.callback = webClientCallback;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        // A resource load is intercepted only when touchStarted is set, enableIframe is 1 and the
        // URL is not the end card's adId.
        if(!endCard.touchStarted || adData.getAdParams().enableIframe != 1 || url.equals(adData.getEndCard().adId)) {
            super.onLoadResource(webView, url);
        } else {
            endCard.stopLoading();
            // appendRedirectUrl serves only as a check here. It clears touchStarted and returns
            // null for an empty URL. The rewritten URL it returns is not used; the raw URL is
            // reported instead.
            if (endCard.appendRedirectUrl(url) != null) {
                callback.onAction(new LoadedResourceEvent(url));
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        callback.onError();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returns true for every URL. Navigation before a touch, or to adId, loads in this
        // WebView; any other URL becomes one click, because appendRedirectUrl clears touchStarted.
        if (!endCard.touchStarted || url.equals(adData.getEndCard().adId)) {
            webView.loadUrl(url);
        } else if (endCard.appendRedirectUrl(url) != null) {
            callback.onAction(new LoadedResourceEvent(url));
        }

        return true;
    }
}
