/*
 * Full-screen WebView that loads ad pages with JavaScript on and file and content access off. Page
 * events go through AdWebViewClient to the listener set on this view. That client calls the
 * listener without a null check, so setListener has to run before any page loads. The loaded flag
 * is shared with the client, so an impression is reported only once per view.
 */
package com.airpush;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdWebView extends WebView {
    AdEventListener listener;
    /**
     * AdWebViewClient sets this to true on the first finished page, so later loads and reloads
     * never repeat the impression.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);

    @SuppressWarnings("deprecation")
    public AdWebView(@NonNull final Context context) {
        super(context);

        // Exposed to page scripts under the name "Appwall", from API 17 on: below it a page could
        // reach every public method of the object, reflection included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            addJavascriptInterface(new JsBridge(this), "Appwall");
        }
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new AdWebViewClient(this));
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // LOAD_DEFAULT lets the WebView decide cache use from the HTTP cache headers.
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public final void setListener(@NonNull AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void destroy() {
        // Stops any pending load before the base WebView is torn down.
        stopLoading();
        super.destroy();
    }
}
