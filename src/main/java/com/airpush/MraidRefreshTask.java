package com.airpush;

/**
 * Only asks the adapter's listener for a new ad, like MraidRetryAfterCloseTask.
 */
final class MraidRefreshTask implements Runnable {
	final MraidAdapterListener listener;

    MraidRefreshTask(MraidAdapterListener listener) {
        this.listener = listener;
    }

    public void run() {
        // Only forwards onRetry; the adapter is left as it is.
        this.listener.adapter.listener.onRetry();
    }
}
