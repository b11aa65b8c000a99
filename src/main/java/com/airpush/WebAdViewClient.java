/*
 * Watches page loads in a WebAdView so that the impression is reported once and user-driven
 * navigations become clicks. It relies on two flags of the owner: loaded, flipped on the first
 * finished page, and touched, which must be set before a URL load counts as a click.
 */
package com.airpush;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebAdViewClient extends WebViewClient {
    final WebAdView owner;

    WebAdViewClient(WebAdView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        // compareAndSet makes the first page finish the only one that fires onImpression, even when
        // several pages load.
        if (owner.loaded.compareAndSet(false, true) && owner.eventsListener != null) {
            owner.eventsListener.onImpression();
        }
        super.onPageFinished(webview, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Navigations without a prior touch pass silently; after a click is reported, the owner is
        // released.
        if (owner.touched) {
            owner.eventsListener.onClick(new LoadedResourceEvent(url));
            owner.release();
        }
        // Returning the default result lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(webview, url);
    }
}
