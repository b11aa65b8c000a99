package com.airpush;

/**
 * Identical to OverlayStopTask: it calls onStopVideo on the adapter's listener.
 */
final class OverlayDetachTask implements Runnable {
	final MraidAdapterListener ad;

    OverlayDetachTask(MraidAdapterListener overlayAdapterListener) {
        this.ad = overlayAdapterListener;
    }

    public void run() {
        this.ad.adapter.listener.onStopVideo();
    }
	
}
