package com.airpush;

import android.content.Context;

/**
 * Object intended to control and show Smartwall ad type
 */
public class ApSmartWall {

    /**
     * Only the application context is stored, so the activity is not retained.
     */
    Context context;
    IAirPushAdListener listener;

    /**
     * Constructor for SmartWall
     *
     * @param context any instance of context
     */
    public ApSmartWall(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Runs Smartwall ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // Every call starts a new request. Unlike the banners, there is no once-only guard.
        new CreativeViewFactory(context).load(new SmartWallCallback(this));
    }

    /**
     * Sets listener to catch ad events lifecycle
     *
     * @param listener instance of class that implement {@link IAirPushAdListener}
     */
    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }
}
