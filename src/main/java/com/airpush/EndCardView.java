/*
 * WebView that shows a VAST ad's end card and reports clicks on it. The constructor sets up the
 * WebView, installs an EndCardWebClient and picks what to load from the ad params. Touches stay
 * blocked until EnableTouchRunnable sets touchUnlocked, closeLoadDelay after the view is attached.
 * A down event then sets touchStarted, which the web client checks to treat later loads as clicks.
 * appendRedirectUrl clears touchStarted again, so each touch can lead to at most one reported
 * click.
 */
package com.airpush;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public final class EndCardView extends WebView {
    /**
     * Set on an unlocked down event and cleared by appendRedirectUrl. While it is set,
     * EndCardWebClient treats loads of other URLs as clicks.
     */
    boolean touchStarted;
    /**
     * False until unlockRunnable runs; until then, down events are swallowed.
     */
    boolean touchUnlocked;
    private Runnable unlockRunnable = new EnableTouchRunnable(this);
    Object mraidBridge  = new EndCardBridge(this);
    private WebClientCallback adListener;
    private VastAd adData;

    public EndCardView(BaseVideoBanner baseVideoBanner, VastAd vastAd, WebClientCallback webClientCallback) {
        super(baseVideoBanner.getContext());
        this.adData = vastAd;
        this.adListener = webClientCallback;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.BLACK);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // Below API 17 a page could reach every public method of the bridge, reflection included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.addJavascriptInterface(this.mraidBridge, "mraid");
        }
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings settings = this.getSettings();
        // JavaScript is on, but the page cannot open windows and has no file or content access.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.setPadding(0, 0, 0, 0);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // The file-URL access settings exist only from API 16, so they are applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setPluginState(WebSettings.PluginState.ON);

        this.setWebViewClient(new EndCardWebClient(this, vastAd, webClientCallback));

        // The first matching case wins. landingUrl is loaded when enableIframe is 1 and landingUrl
        // is non-empty. Otherwise a non-empty adId is loaded as a URL when tagEndCard is 0, or as
        // inline HTML when tagEndCard is 1. Anything else gets a generated image page. For
        // example, enableIframe 0, tagEndCard 1 and a non-empty adId render adId as markup.
        if(vastAd.getAdParams().enableIframe == 1 && vastAd.getEndCard().landingUrl != null && !vastAd.getEndCard().landingUrl.isEmpty()) {
            this.loadUrl(vastAd.getEndCard().landingUrl);
        } else {
            if (vastAd.getAdParams().tagEndCard == 0 && vastAd.getEndCard().adId != null && !vastAd.getEndCard().adId.isEmpty()) {
                this.loadUrl(vastAd.getEndCard().adId);
            } else {
                if (vastAd.getAdParams().tagEndCard == 1 && vastAd.getEndCard().adId != null && !vastAd.getEndCard().adId.isEmpty()) {
                    this.loadDataWithBaseURL(null, vastAd.getEndCard().adId, "text/html", "utf-8", null);
                } else {
                    // The fallback page links the end card's format value and shows its type value
                    // as the image source, with size as the alt text. Each value is HTML-escaped,
                    // and a null value becomes the text "null" through String.valueOf.
                    String endCardHtml = "<!DOCTYPE html><html><head><style type='text/css'>body{margin:auto auto;text-align:center; } img{width:100%;height: auto;} </style></head><body>";
                    endCardHtml = endCardHtml + "<a href='" + TextUtils.htmlEncode(String.valueOf(vastAd.getEndCard().format)) + "'>";
                    endCardHtml = endCardHtml + "<img align='center' src='" + TextUtils.htmlEncode(String.valueOf(vastAd.getEndCard().type)) + "' alt='" + TextUtils.htmlEncode(String.valueOf(vastAd.getEndCard().size)) + "' ></img> </a>";
                    endCardHtml = endCardHtml + "</body></html>";
                    this.loadDataWithBaseURL(null, endCardHtml, "text/html", "UTF-8", null);
                }
            }
        }
    }

    /**
     * Clears touchStarted first. It returns null for null or empty input, and the input unchanged
     * when isSdkRedirect is false. When redirecting, it returns trackUrl + "&rurl=" + the
     * URL-encoded input, or the raw input if trackUrl is null or empty. For example, trackUrl
     * "t?a=1" and input "x y" give "t?a=1&rurl=x+y". Any exception returns null.
     */
    final String appendRedirectUrl(String string) {
        this.touchStarted = false;
        try {
            if (string == null || string.equals("")) {
                string = null;
            } else if (this.adData.getAdParams().isSdkRedirect) {
                String encodedUrl = URLEncoder.encode(string, "UTF-8");
                String redirectBase = this.adData.getAdParams().trackUrl;
                String redirectUrl = redirectBase + "&rurl=" + encodedUrl;
                if (redirectBase == null || redirectBase.isEmpty()) {
                    redirectUrl = string;
                }
                string = redirectUrl;
            }
        }
        catch (Exception exception) {
            string = null;
        }
        return string;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean handled = true;
        // While locked, a down event is consumed without reaching the page, so no gesture can
        // start.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.touchUnlocked) {
                this.touchStarted = true;
                handled = super.dispatchTouchEvent(motionEvent);
            }
        } else {
            // Move, up and other non-down events are passed on whether or not touch is unlocked.
            handled = super.dispatchTouchEvent(motionEvent);
        }
        return handled;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The Handler binds to the looper of the thread attaching the view. Each attachment posts
        // another unlock, closeLoadDelay milliseconds later.
        new Handler().postDelayed(this.unlockRunnable, this.adData.getAdParams().closeLoadDelay);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }
}
