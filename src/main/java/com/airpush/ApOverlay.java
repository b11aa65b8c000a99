/*
 * Overlay ad handle that keeps the application context and a listener, and starts a load through
 * AdRequestContext with an OverlayCallback on itself.
 */
package com.airpush;

import android.content.Context;

public class ApOverlay extends AirPush {

    Context context;
    IAirPushAdListener listener;

    public ApOverlay(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load() {
        new AdRequestContext(context).load(new OverlayCallback(this));
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }
}
