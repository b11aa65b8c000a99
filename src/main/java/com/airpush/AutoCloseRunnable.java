/*
 * Runnable that calls onClose on the given BaseVideoBanner's callback each time it runs.
 */
package com.airpush;

final class AutoCloseRunnable implements Runnable {
    final BaseVideoBanner container;

    AutoCloseRunnable(BaseVideoBanner baseVideoBanner) {
        this.container = baseVideoBanner;
    }

    @Override
    public final void run() {
        container.callback.onClose();
    }
}
