/*
 * Maps ad callbacks onto messages sent by the interstitial controller: 0 when shown, 2 on error
 * after logging the exception, and 1 on close after the activity is finished. When the controller
 * has an animator, closing instead starts an animated hide and hands the rest of the work to a
 * CloseActivityRunnable.
 */
package com.airpush;

import android.app.Activity;

final class InterstitialCallback implements AdCallback {
    final InterstitialController controller;
    final Activity activity;

    InterstitialCallback(InterstitialController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        if (controller.animator != null) {
            controller.animator.hideAnimated(controller.contentView, new CloseActivityRunnable(this));
        } else {
            activity.finish();
            controller.sendMessage(1);
        }
    }

    @Override
    public final void onError(Exception exp) {
        CrashReporter.logException(exp);
        controller.sendMessage(2);
    }

    @Override
    public final void onShown() {
        controller.sendMessage(0);
    }
}
