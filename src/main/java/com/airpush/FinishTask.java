/*
 * After the hide animation, finishes the activity and sends code 1, as ControllerCallback does
 * without a positioner.
 */
package com.airpush;

final class FinishTask implements Runnable {
    final ControllerCallback callback;

    FinishTask(ControllerCallback controllerCallback) {
        this.callback = controllerCallback;
    }

    public void run() {
        callback.activity.finish();
        callback.controller.sendMessage(1);
    }
}
