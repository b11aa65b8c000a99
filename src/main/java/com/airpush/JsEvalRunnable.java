/*
 * Runs a JavaScript snippet in an MRAID web view, choosing the evaluation method by platform level
 * and swallowing any exception it throws.
 */
package com.airpush;

import android.os.Build;

final class JsEvalRunnable implements Runnable {
    final MraidView webAdView;
    final String script;

    JsEvalRunnable(MraidView mraidView, String script) {
        this.webAdView = mraidView;
        this.script = script;
    }

    @Override
    public final void run() {
        try {
            // evaluateJavascript is available from API 19, so older devices fall back to loading a
            // javascript: URL.
            if (Build.VERSION.SDK_INT > 18) {
                webAdView.evaluateJavascript(script, null);
            } else {
                webAdView.loadUrl("javascript:" + script);
            }
        } catch (Exception ignored) {
        }
    }
}
