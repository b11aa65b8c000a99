/*
 * Runnable that reports a failure to the owner's listener with a new AirPushException.
 */
package com.airpush;

final class EmptyResultNotifier implements Runnable {

    final NotifierWrapper owner;

    EmptyResultNotifier(NotifierWrapper notifierWrapper) {
        this.owner = notifierWrapper;
    }

    @Override
    public final void run() {
        owner.listener.onFailed(new AirPushException());
    }
}
