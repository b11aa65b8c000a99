/*
 * Once the owner's loaded flag is set, every link navigation becomes an onUrlOpen call on the
 * owner's listener and the load is blocked; before that, the default behaviour applies.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Inline web view web client
 */
final class VpaidWebViewClient extends WebViewClient {

    /**
     * The view
     */
    final VpaidWebView owner;

    /**
     * Ctor
     *
     * @param view The view
     */
    VpaidWebViewClient(@NonNull final VpaidWebView view) {

        super();
        this.owner = view;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {

        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        final boolean status;
        // Returning true stops the web view loading the url itself; the url is not passed on.
        if (this.owner.loaded) {
            owner.listener.onUrlOpen();
            status = true;
        } else {
            status = super.shouldOverrideUrlLoading(view, url);
        }
        return status;
    }
}
