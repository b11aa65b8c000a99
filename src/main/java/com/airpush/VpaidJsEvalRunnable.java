/*
 * Runs a script in the VpaidWebView: through evaluateJavascript with the result discarded from API
 * 19, and otherwise as a javascript: URL load posted back to the view.
 */
package com.airpush;

import android.os.Build;

final class VpaidJsEvalRunnable implements Runnable {
    final String script;
    final VpaidWebView webView;

    VpaidJsEvalRunnable(VpaidWebView vpaidWebView, String script) {
        this.webView = vpaidWebView;
        this.script = script;
    }

    @Override
    public final void run() {
        // evaluateJavascript exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            this.webView.evaluateJavascript(this.script, new NoopValueCallback(this));
            return;
        }
        this.webView.post(new LoadUrlRunnable(this));
    }
}
