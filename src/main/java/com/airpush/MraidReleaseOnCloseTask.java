/*
 * Runnable that releases the adapter held by the listener's adapter field.
 */
package com.airpush;

final class MraidReleaseOnCloseTask implements Runnable {
	final MraidAdapterListener listener;

	MraidReleaseOnCloseTask(MraidAdapterListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.adapter.release();
	}
}
