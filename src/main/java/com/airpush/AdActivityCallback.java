/*
 * Ties ad lifecycle callbacks to a hosting activity. Closing, showing and errors each send the
 * host a message code, and closing or showing also finish the activity. When the host has a
 * positioner, closing waits for its hide animation before finishing.
 */
package com.airpush;

import android.app.Activity;

final class AdActivityCallback implements AdCallback {

    final Activity activity;

    final AdHost host;

    AdActivityCallback(AdHost adHost, Activity activity) {
        this.host = adHost;
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        // With a positioner, finishing and message 1 are both deferred to the runnable that runs
        // once the content view is hidden.
        if (this.host.positioner != null) {
            this.host.positioner.hideAnimated(this.host.contentView, new FinishActivityRunnable(this));
            return;
        }
        this.activity.finish();
        this.host.sendMessage(1);
    }

    @Override
    public final void onError(Exception exc) {
        this.host.sendMessage(2);
        CrashReporter.logException(exc);
    }

    @Override
    public final void onShown() {
        this.host.sendMessage(0);
        this.activity.finish();
    }
}
