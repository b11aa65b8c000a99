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
	public final void onFinished() {
		this.activity.setRequestedOrientation(this.owner.originalOrientation);
		this.activity.finish();
		this.owner.notifyFinished();
	}

	@Override
	public final void onError(final Exception e) {
		CrashReporter.logException(e);
		this.owner.notifyError();
	}

	@Override
	public final void onDismissed() {
		this.activity.setRequestedOrientation(this.owner.originalOrientation);
		this.activity.finish();
		this.owner.notifyDismissed();
	}

}
