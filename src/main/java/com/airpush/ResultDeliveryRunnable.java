/*
 * Runnable that, when run, hands the item captured at construction to the owner's listener through
 * onLoaded.
 */
package com.airpush;

final class ResultDeliveryRunnable implements Runnable {

    final NotifierWrapper owner;
    final AdItem result;

    ResultDeliveryRunnable(NotifierWrapper notifierWrapper, AdItem result) {
        this.owner = notifierWrapper;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.listener.onLoaded(result);
    }
}
