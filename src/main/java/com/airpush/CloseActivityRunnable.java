/*
 * Finishes the interstitial's activity, then sends message code 1 to its controller, in that
 * order.
 */
package com.airpush;

final class CloseActivityRunnable implements Runnable {

    final InterstitialCallback owner;

    CloseActivityRunnable(InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.finish();
        this.owner.controller.sendMessage(1);
    }
}
