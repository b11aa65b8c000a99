/*
 * Runnable that finishes the given activity and then sends the host message 1, the same steps as
 * the immediate close path in the activity callback.
 */
package com.airpush;

import android.app.Activity;

final class FinishActivityTask implements Runnable {

    final Activity activity;

    final AdHost host;

    FinishActivityTask(AdHost adHost, Activity activity) {
        this.host = adHost;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        this.host.sendMessage(1);
    }
}
