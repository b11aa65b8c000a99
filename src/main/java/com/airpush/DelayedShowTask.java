/*
 * Retries a pending show. It shows if the presenter is ready, schedules another try while the
 * layout is attached, and otherwise waits for the next attach.
 */
package com.airpush;

final class DelayedShowTask implements Runnable {
    final ContainerAdLoader presenter;

    DelayedShowTask(ContainerAdLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.controller.canShow()) {
            presenter.controller.show();
        } else if (presenter.container.isAttachedToWindow()) {
            presenter.scheduleShow();
        } else {
            presenter.container.setOnAttachListener(new ShowOnAttachListener(this));
        }
    }
}
