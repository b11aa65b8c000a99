package com.airpush;

import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * The bridge the VPAID page reaches as vpaidNative
 */
final class VpaidBridge {

    /**
     * The owner
     */
    final VpaidWebView owner;

    /**
     * Ctor
     *
     * @param view The view
     */
    VpaidBridge(@NonNull final VpaidWebView view) {

        // Save view
        owner = view;
    }

    /**
     * The page has loaded its VPAID ad: links are click-throughs from now on, and the ad is
     * initialised
     */
    @JavascriptInterface
    public void onLoaded() {

        // loaded is set before initAd, so links followed while the ad starts already count as
        // click-throughs.
        owner.loaded = true;
        owner.initAd();
    }

    /**
     * An event of the VPAID ad
     *
     * @param name The event's name
     */
    @JavascriptInterface
    public void eventReceived(final String name) {

        // JavascriptInterface methods run on a background thread of the web view, not on the UI
        // thread.
        if ("AdLoaded".equals(name)) {
            // AdLoaded starts the ad right here and never reaches the playback listener; ready
            // becomes true only after startAd returns.
            owner.startAd();
            owner.ready = true;
        } else {
            // The listener changes views: it runs on the UI thread, not on the page's
            owner.post(new VpaidEventTask(owner, name));
        }
    }

    /**
     * The ad's click-through
     *
     * @param url           The url
     * @param id            The click's id
     * @param playerHandles Whether the player opens the url
     */
    @JavascriptInterface
    public void adClicked(final String url, final String id, final boolean playerHandles) {

        eventReceived("AdClickThru");
    }

    /**
     * A message the ad logs
     *
     * @param message The message
     */
    @JavascriptInterface
    public void adLog(final String message) {

        // Logged at debug level under the SDK's tag.
        Log.d("AP-SDK-X", "VPAID: " + message);
    }

    /**
     * The ad failed
     *
     * @param message The error
     */
    @JavascriptInterface
    public void adError(final String message) {

        // The message is logged first, then the listener sees a playback error.
        adLog(message);
        eventReceived("AdError");
    }
}
