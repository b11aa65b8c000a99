package com.airpush;

import android.content.Context;

/**
 * Object intended to control and show VAST ad type
 */
public class ApVast {

    IAirPushAdListener listener;
    Context context;

    public ApVast(Context context) {
        // The context is stored as given. Other ad types store the application context instead.
        this.context = context;
    }

    /**
     * Runs VAST ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // Events reach listener through VastLoadListener, which does not null-check it.
        new AdProvider(context).load(new VastLoadListener(this));
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }
}
