/*
 * When the layout attaches again, this shows the delayed presenter if it is ready, or else
 * restarts the timed retry.
 */
package com.airpush;

final class ShowOnAttachListener implements AttachListener {
    final DelayedShowTask task;

    ShowOnAttachListener(DelayedShowTask task) {
        this.task = task;
    }

    @Override
    public final void onAttached() {
        if (task.presenter.controller.canShow()) {
            task.presenter.controller.show();
        } else {
            task.presenter.scheduleShow();
        }
    }
}
