/*
 * Hosts a WebView that shows a TagAd, centred horizontally at the ad's dp size. The constructor
 * turns on JavaScript, turns off caching, makes the surface transparent and software-rendered, and
 * attaches the ad's clients. It then loads the content chosen by the tag type. A presenter
 * attaches its listener through setEventsListener, which fires an impression at once if loading
 * has already finished. release stops and destroys the web view and drops the reference.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Web advertisement view
 */
public final class WebAdView extends RelativeLayout {

    WebView webView;
    /**
     * Read by setEventsListener to decide whether the impression is already due when a listener
     * arrives.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);
    WebAdListener eventsListener;
    /**
     * Set on any touch dispatched to this view or its children, and never reset here.
     */
    boolean touched;

    public WebAdView(Context context, TagAd ad) {
        super(context);

        LayoutParams lp = new LayoutParams(UiUtils.dpToPxRounded(context, ad.getWidth()),
                UiUtils.dpToPxRounded(context, ad.getHeight()));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(lp);

        webView = new WebView(getContext());

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebAdChromeClient(this));
        webView.setWebViewClient(new WebAdViewClient(this));

        LayoutParams webLp;
        // With a zero or negative size, the web view wraps its content instead. Otherwise dp
        // becomes px, e.g. 320 by 50 dp on density 2 gives 640 by 100 px.
        if (ad.getWidth() > 0 && ad.getHeight() > 0) {
            float mPixel = UiUtils.dpToPx(getContext(), 1);
            webLp = new LayoutParams((int)(ad.getWidth() * mPixel), (int)(ad.getHeight() * mPixel));
        } else {
            webLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // -1 is the value of RelativeLayout.TRUE, so the web view is centred in the container.
        webLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        webView.setLayoutParams(webLp);
        webView.setId(UiUtils.generateViewId());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new MoveBlockingTouchListener(this));

        addView(webView);

        // Starts disabled; EnableClickRunnable enables it after the creative's clickable delay.
        setEnabled(false);

        // Tag type 4 treats the tag as a URL, any other positive type loads it as HTML with no
        // base URL, and zero or less loads the ad's own URL.
        if (ad.getTagType() > 0) {
            if (ad.getTagType() == 4) {
                webView.loadUrl(ad.getTag());
            } else {
                webView.loadDataWithBaseURL(null, ad.getTag(), "text/html", "UTF-8", null);
            }
        } else {
            webView.loadUrl(ad.getUrl());
        }

        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    public final void release() {
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.destroy();
                // Clearing the field makes a second release do nothing.
                webView = null;
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        touched = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void setEventsListener(WebAdListener listener) {
        eventsListener = listener;
        // Covers a listener attached after the page has finished loading, so that impression is
        // still reported.
        if (loaded.get()) {
            listener.onImpression();
        }
    }
}
