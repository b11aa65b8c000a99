package com.airpush;

import android.content.Context;

/**
 * Landing ad type. Keeps the application context and reports events to adListener.
 */
public class ApLanding {

    Context context;
    IAirPushAdListener adListener;

    /**
     * Constructor for Landing
     *
     * @param context any instance of context
     */
    public ApLanding(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Runs landing ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // Every call starts a new request. There is no guard against repeated loads.
        new FullPageAdLoader(context).load(new LandingCallback(this));
    }

    /**
     * Sets listener to catch ad events lifecycle
     *
     * @param listener instance of class that implement {@link IAirPushAdListener}
     */
    public void setEventsListener(IAirPushAdListener listener) {
        this.adListener = listener;
    }
}
