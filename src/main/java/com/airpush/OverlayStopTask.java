package com.airpush;

/**
 * Runnable that calls onStopVideo on the adapter's listener.
 */
final class OverlayStopTask implements Runnable {
	final MraidAdapterListener adapter;

	OverlayStopTask(MraidAdapterListener adapter2) {
		this.adapter = adapter2;
	}

	public void run() {
		this.adapter.adapter.listener.onStopVideo();
	}
}
