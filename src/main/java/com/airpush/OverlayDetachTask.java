package com.airpush;

/**
 * Identical to OverlayStopTask: it asks the adapter's listener for a new ad.
 */
final class OverlayDetachTask implements Runnable {
	final MraidAdapterListener ad;

    OverlayDetachTask(MraidAdapterListener overlayAdapterListener) {
        this.ad = overlayAdapterListener;
    }

    public void run() {
        this.ad.adapter.listener.onRetry();
    }
	
}
