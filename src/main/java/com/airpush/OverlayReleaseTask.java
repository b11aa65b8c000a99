package com.airpush;

/**
 * Only asks the adapter's listener for a new ad, like OverlayStopTask.
 */
final class OverlayReleaseTask implements Runnable {
	final MraidAdapterListener ad;

    OverlayReleaseTask(MraidAdapterListener overlayAdapterListener) {
        this.ad = overlayAdapterListener;
    }

    public void run() {
        this.ad.adapter.listener.onRetry();
    }
}
