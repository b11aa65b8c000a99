/*
 * Ends an InterstitialAdWrapper's activity on each ad outcome and sends the wrapper a code: 1 on
 * close, 2 on error, 0 when shown. On a close with a positioner, both steps wait for the hide
 * animation and run in FinishTask.
 */
package com.airpush;

import android.app.Activity;

final class ControllerCallback implements AdCallback {
    final InterstitialAdWrapper controller;
    final Activity activity;

    ControllerCallback(InterstitialAdWrapper controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        if (controller.adPositioner != null) {
            controller.adPositioner.hideAnimated(controller.contentView, new FinishTask(this));
        } else {
            activity.finish();
            controller.sendMessage(1);
        }
    }

    @Override
    public void onError(Exception exception) {
        activity.finish();
        controller.sendMessage(2);
        exception.printStackTrace();
    }

    @Override
    public void onShown() {
        activity.finish();
        controller.sendMessage(0);
    }
}
