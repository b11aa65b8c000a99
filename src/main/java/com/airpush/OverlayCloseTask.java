package com.airpush;

/**
 * Runnable that releases the adapter held by the given listener.
 */
final class OverlayCloseTask implements Runnable {
	final MraidAdapterListener adapter;

	OverlayCloseTask(MraidAdapterListener adapter2) {
		this.adapter = adapter2;
	}

	public void run() {
		this.adapter.adapter.release();
	}
}
