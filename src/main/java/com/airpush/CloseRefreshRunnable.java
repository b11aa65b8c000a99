/*
 * Delayed task posted after a banner close; when it runs, it asks the presenter's listener to
 * retry loading an ad.
 */
package com.airpush;

final class CloseRefreshRunnable implements Runnable {

    final BannerEventsListener eventsListener;

    CloseRefreshRunnable(BannerEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public final void run() {
        eventsListener.presenter.listener.onRetry();
    }

}
