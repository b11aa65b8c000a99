/*
 * Receives the result of evaluateJavascript and discards it; the owner reference is kept but not
 * used.
 */
package com.airpush;

import android.webkit.ValueCallback;

final class NoopValueCallback implements ValueCallback<String> {
    final VpaidJsEvalRunnable owner;

    NoopValueCallback(VpaidJsEvalRunnable jsEvalRunnable) {
        this.owner = jsEvalRunnable;
    }

    @Override
    public final void onReceiveValue(String value) {
    }
}
