/*
 * Runnable that, when run, asks the owning fullscreen controller to apply fullscreen to the
 * activity it was built with.
 */
package com.airpush;

import android.app.Activity;

final class OpenActivityTask implements Runnable {
	final FullscreenAdController owner;
	final Activity activity;

	OpenActivityTask(final FullscreenAdController owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.owner.applyFullscreen(this.activity);

	}
}
