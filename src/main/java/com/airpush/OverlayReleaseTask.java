package com.airpush;

/**
 * Only calls onStopVideo on the adapter's listener, like OverlayStopTask.
 */
final class OverlayReleaseTask implements Runnable {
	final MraidAdapterListener ad;

    OverlayReleaseTask(MraidAdapterListener overlayAdapterListener) {
        this.ad = overlayAdapterListener;
    }

    public void run() {
        this.ad.adapter.listener.onStopVideo();
    }
}
