/*
 * Runnable that, when run, passes the exception captured at construction to the owner's listener
 * through onFailed.
 */
package com.airpush;

final class ErrorDeliveryRunnable implements Runnable {

    final NotifierWrapper owner;
    final Exception error;

    ErrorDeliveryRunnable(NotifierWrapper errorNotifier, Exception e) {
        this.owner = errorNotifier;
        this.error = e;
    }

    @Override
    public final void run() {
        owner.listener.onFailed(error);
    }
}
