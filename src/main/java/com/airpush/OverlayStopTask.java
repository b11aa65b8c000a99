package com.airpush;

/**
 * Runnable that asks the adapter's listener for a new ad.
 */
final class OverlayStopTask implements Runnable {
	final MraidAdapterListener adapter;

	OverlayStopTask(MraidAdapterListener adapter2) {
		this.adapter = adapter2;
	}

	public void run() {
		this.adapter.adapter.listener.onRetry();
	}
}
