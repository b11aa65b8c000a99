package com.airpush;

final class ErrorReportTask implements Runnable {
	final OverlayJsBridge bridge;
	final String content;

	ErrorReportTask(OverlayJsBridge overlayJsBridge, String content2) {
		this.bridge = overlayJsBridge;
		this.content = content2;
	}

	public void run() {
		// The listener gets the content as a LoadedResourceEvent before the web view is dismissed.
		this.bridge.webView.listener
				.onAdClick(new LoadedResourceEvent(this.content));
		this.bridge.webView.closeAd();
	}
}
