/*
 * Closes the bridge's web view ad first, then reports onClosed to its listener.
 */
package com.airpush;

final class DelayedCloseTask implements Runnable {
    final OverlayJsBridge jsBridge;

    DelayedCloseTask(OverlayJsBridge overlayJsBridge) {
        this.jsBridge = overlayJsBridge;
    }

    public void run() {
        this.jsBridge.webView.closeAd();
        this.jsBridge.webView.listener.onClosed();
    }
}
