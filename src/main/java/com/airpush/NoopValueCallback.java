package com.airpush;

import android.webkit.ValueCallback;

final class NoopValueCallback implements ValueCallback<String> {
    final JsEvalRunnable2 owner;

    NoopValueCallback(JsEvalRunnable2 jsEvalRunnable) {
        this.owner = jsEvalRunnable;
    }

    @Override
    public final void onReceiveValue(String obj) {
    }
}
