/*
 * Delayed task posted after a banner click; when it runs, it asks the presenter's listener to
 * retry loading an ad.
 */
package com.airpush;

final class RefreshRunnable implements Runnable {

    final BannerEventsListener eventsListener;

    RefreshRunnable(BannerEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public final void run() {
        eventsListener.presenter.listener.onRetry();
    }
}
