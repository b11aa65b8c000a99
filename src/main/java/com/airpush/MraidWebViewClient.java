/*
 * Controls navigation and load callbacks for the MRAID web view. Plain http and https links load
 * in place. Links with any other scheme are acted on only after the view's ready flag is set by a
 * touch. The view then either loads the URL it resolves from the link or passes the raw link to
 * the listener as an action. Every page start injects the MRAID script, and the first page finish
 * also reports the load, sets the default state and fires ready.
 */
package com.airpush;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MraidWebViewClient extends WebViewClient {

    final MraidView webAdView;

    MraidWebViewClient(MraidView mraidView) {
        this.webAdView = mraidView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            String scheme = Uri.parse(url).getScheme();
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                return false;
            }
            // Before the ready flag is set, non-web links are dropped: the method still returns
            // true, which blocks the navigation, and takes no other action.
            if (this.webAdView.ready.get()) {
                String toLoad = this.webAdView.resolveUrl(url);
                if (toLoad.isEmpty()) {
                    this.webAdView.listener.onAction(new LoadedResourceEvent(url));
                } else {
                    this.webAdView.loadUrl(toLoad);
                }
            }
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.webAdView.injectMraid();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // compareAndSet lets this block run only once, so a redirect or reload does not repeat
        // onLoaded and the ready event.
        if (this.webAdView.loaded.compareAndSet(false, true)) {
            this.webAdView.listener.onLoaded();
            this.webAdView.setState("default");
            this.webAdView.fireEvent("ready");
            this.webAdView.listener.onUseCustomClose(true);
            this.webAdView.injectMraid();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any load error is reported to the listener and further loading is stopped.
        this.webAdView.listener.onError();
        this.webAdView.stopLoading();
    }
}
