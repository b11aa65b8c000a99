package com.airpush;

/**
 * Same body as MraidReleaseOnCloseTask: it releases the wrapped adapter.
 */
final class MraidReleaseOnClickTask implements Runnable {
	final MraidAdapterListener listener;

    MraidReleaseOnClickTask(MraidAdapterListener listener) {
        this.listener = listener;
    }

    public void run() {
        // Releases only; no new ad is requested, unlike the retry tasks.
        this.listener.adapter.release();
    }
}
