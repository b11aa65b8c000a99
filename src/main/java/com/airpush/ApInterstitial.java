package com.airpush;

import android.content.Context;

/**
 * Object intended to control and show Interstitial ad type
 */
public class ApInterstitial {

    Context context;
    IAirPushAdListener listener;

    /**
     * Keeps only the application context.
     */
    public ApInterstitial(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Runs interstitial ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // Every call starts a new request. Results reach the listener through the callback, which
        // holds this instance.
        new AdViewFactory(context).load(new InterstitialLoaderCallback(this));
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }
}
