package com.airpush;

final class LoadUrlRunnable implements Runnable {
    final JsEvalRunnable2 owner;

    LoadUrlRunnable(JsEvalRunnable2 jsEvalRunnable) {
        this.owner = jsEvalRunnable;
    }

    @Override
    public final void run() {
        this.owner.webView.loadUrl("javascript:" + this.owner.script);
    }
}
