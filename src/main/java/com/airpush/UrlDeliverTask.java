package com.airpush;

final class UrlDeliverTask implements Runnable {
    final OverlayJsBridge jsBridge;
    final String key;
    final String value;

    UrlDeliverTask(OverlayJsBridge jsBridge, String key, String value) {
        this.jsBridge = jsBridge;
        this.key = key;
        this.value = value;
    }

    public void run() {
        // Both key and value must be non-null for an SMS action, otherwise onInvalidAction is
        // reported as an error. Empty strings still pass.
        if (key != null && value != null) {
            jsBridge.webView.listener.onAdClick(new SmsAction(key, value));
        } else {
            jsBridge.webView.listener.onError();
        }
    }
}
