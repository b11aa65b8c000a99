/*
 * Reloads the session's ad view, reached through outer, passing a ChainedCallback built from that
 * view and the stored callback.
 */
package com.airpush;

final class ReloadAdTask implements Runnable {
    final AdCallbackListener outer;
    final AdCallback ad;

    ReloadAdTask(AdCallbackListener outer, AdCallback ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public final void run() {
        this.outer.session.view.load(new ChainedCallback(this.outer.session.view, this.ad));
    }
}
