package com.airpush;

final class SafeDeliverTask implements Runnable {
	final OverlayJsBridge bridge;
	final String phoneNumber;

	SafeDeliverTask(OverlayJsBridge overlayJsBridge, String phoneNumber2) {
		this.bridge = overlayJsBridge;
		this.phoneNumber = phoneNumber2;
	}

	public void run() {
		// Exceptions from onDial are swallowed, so they never propagate out of run.
		try {
			this.bridge.webView.listener.onAdClick(new DialAction(this.phoneNumber));
		} catch (Exception e) {
		}
	}
}
