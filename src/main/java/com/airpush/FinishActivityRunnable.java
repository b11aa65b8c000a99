/*
 * Runs after the hide animation ends: it finishes the activity and then sends message 1, the same
 * steps as the immediate close path.
 */
package com.airpush;

final class FinishActivityRunnable implements Runnable {

    final AdActivityCallback callback;

    FinishActivityRunnable(AdActivityCallback adActivityCallback) {
        this.callback = adActivityCallback;
    }

    @Override
    public final void run() {
        this.callback.activity.finish();
        this.callback.host.sendMessage(1);
    }
}
