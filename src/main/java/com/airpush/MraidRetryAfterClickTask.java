package com.airpush;

/**
 * Identical to MraidRetryAfterCloseTask: it asks the adapter's listener for a new ad.
 */
final class MraidRetryAfterClickTask implements Runnable {
	final MraidAdapterListener listener;

    MraidRetryAfterClickTask(MraidAdapterListener listener) {
        this.listener = listener;
    }

    public void run() {
        // The adapter is not released here; MraidReleaseOnClickTask does that.
        this.listener.adapter.listener.onRetry();
    }
	
}
