/*
 * Runnable that refreshes the banner view's playback progress each time it runs.
 */
package com.airpush;

final class PlayerUpdateTask implements Runnable {
	final BannerAdController owner;

	PlayerUpdateTask(final BannerAdController owner) {
		this.owner = owner;

	}

	@Override
	public final void run() {
		this.owner.view.updateProgress();
	}
}
