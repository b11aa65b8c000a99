/*
 * Runnable that, when run, asks the owning fullscreen controller to remove fullscreen from the
 * activity it was built with.
 */
package com.airpush;

import android.app.Activity;

final class DismissTask implements Runnable {
	final FullscreenAdController owner;
	final Activity activity;

	DismissTask(final FullscreenAdController owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.owner.removeFullscreen(this.activity);
	}
}
