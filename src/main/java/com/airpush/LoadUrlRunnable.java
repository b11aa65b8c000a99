/*
 * Runs the owner's script by loading it as a javascript: URL, the path VpaidJsEvalRunnable takes
 * below API 19.
 */
package com.airpush;

final class LoadUrlRunnable implements Runnable {
    final VpaidJsEvalRunnable owner;

    LoadUrlRunnable(VpaidJsEvalRunnable jsEvalRunnable) {
        this.owner = jsEvalRunnable;
    }

    @Override
    public final void run() {
        this.owner.webView.loadUrl("javascript:" + this.owner.script);
    }
}
