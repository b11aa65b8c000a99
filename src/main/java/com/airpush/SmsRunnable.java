package com.airpush;

/**
 * Runs an SMS request from the overlay's page and reports it to the web view's listener, as a
 * click or an error.
 */
final class SmsRunnable implements Runnable {
    final OverlayJsBridge jsBridge;
    final String number;
    final String body;

    SmsRunnable(OverlayJsBridge jsBridge, String number, String body) {
        this.jsBridge = jsBridge;
        this.number = number;
        this.body = body;
    }

    public void run() {
        // Both number and body must be non-null for an SMS action, otherwise an error is
        // reported. Empty strings still pass.
        if (number != null && body != null) {
            jsBridge.webView.listener.onAdClick(new SmsAction(number, body));
        } else {
            jsBridge.webView.listener.onError();
        }
    }
}
