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
				.onLoadedResource(new LoadedResourceEvent(this.content));
		OverlayAdWebView.dismiss(this.bridge.webView);
	}
}
