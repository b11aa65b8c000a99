/*
 * Relays one ad's callbacks to a FullscreenAdController for a given activity. Closing removes
 * fullscreen, an error is logged and reported to the controller as message 2, and being shown
 * finishes the activity and sends message 0.
 */
package com.airpush;

import android.app.Activity;

final class CloseListener implements AdCallback {
	final FullscreenAdController owner;
	final Activity activity;

	CloseListener(final FullscreenAdController owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onClosed() {
		this.owner.removeFullscreen(this.activity);
	}

	@Override
	public final void onError(final Exception e) {
		CrashReporter.logException(e);
		this.owner.sendMessage(2);
	}

	@Override
	public final void onShown() {
		// Restores the orientation the controller saved, before the activity finishes.
		this.activity.setRequestedOrientation(this.owner.originalOrientation);
		this.activity.finish();
		this.owner.sendMessage(0);
	}

}
