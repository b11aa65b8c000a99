package com.airpush;

import android.util.Log;

/**
 * Hands an event of the VPAID page on to the owner's playback listener, on the UI thread; the
 * events the listener doesn't take are logged.
 */
final class VpaidEventTask implements Runnable {
    final VpaidWebView owner;
    final String event;

    VpaidEventTask(VpaidWebView owner, String event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        // Event names are matched exactly, case included.
        if ("AdClickThru".equals(event)) {
            owner.listener.onUrlOpen();
        } else if ("AdError".equals(event)) {
            owner.listener.onPlaybackError();
        } else if ("AdVideoComplete".equals(event) || "AdStopped".equals(event)) {
            // Both a completed video and a stopped ad end playback, so one ad that sends both
            // calls onPlaybackEnd twice.
            owner.listener.onPlaybackEnd();
        } else {
            Log.d("AP-SDK-X", "VPAID: " + event);
        }
    }
}
