/*
 * Adds skip, click, finish and start video events to ContentBarCallback.
 */
package com.airpush;

public abstract class BaseAdListener implements ContentBarCallback {
	public abstract void onSkip();

	public abstract void onClick();

	public abstract void onFinish();

	public abstract void onStart();
}
