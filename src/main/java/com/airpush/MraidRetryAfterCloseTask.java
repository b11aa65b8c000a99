package com.airpush;

/**
 * Runnable that asks the adapter's listener for a new ad.
 */
final class MraidRetryAfterCloseTask implements Runnable {
	final MraidAdapterListener listener;

	MraidRetryAfterCloseTask(MraidAdapterListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Only requests; the old adapter is not released by this task.
		this.listener.adapter.listener.onRetry();
	}
}
