package com.airpush;

/**
 * Carries a phone number from the overlay's script bridge to its listener as a DialAction.
 */
final class CallRunnable implements Runnable {
	final OverlayJsBridge bridge;
	final String phoneNumber;

	CallRunnable(OverlayJsBridge overlayJsBridge, String phoneNumber) {
		this.bridge = overlayJsBridge;
		this.phoneNumber = phoneNumber;
	}

	public void run() {
		// Exceptions from onAdClick are swallowed, so they never propagate out of run.
		try {
			this.bridge.webView.listener.onAdClick(new DialAction(this.phoneNumber));
		} catch (Exception e) {
		}
	}
}
