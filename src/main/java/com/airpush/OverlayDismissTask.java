package com.airpush;

/**
 * Same body as OverlayCloseTask: it releases the wrapped adapter.
 */
final class OverlayDismissTask implements Runnable {
	final MraidAdapterListener listener;

    OverlayDismissTask(MraidAdapterListener listener2) {
        this.listener = listener2;
    }

    public void run() {
        this.listener.adapter.release();
    }
}
