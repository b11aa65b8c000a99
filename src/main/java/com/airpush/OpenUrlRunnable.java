package com.airpush;

/**
 * Hands a URL that the overlay page opened to the listener, then closes the ad.
 */
final class OpenUrlRunnable implements Runnable {
	final OverlayJsBridge bridge;
	final String url;

	OpenUrlRunnable(OverlayJsBridge overlayJsBridge, String url) {
		this.bridge = overlayJsBridge;
		this.url = url;
	}

	public void run() {
		// The listener gets the URL as a LoadedResourceEvent before the web view is dismissed.
		this.bridge.webView.listener
				.onAdClick(new LoadedResourceEvent(this.url));
		this.bridge.webView.closeAd();
	}
}
