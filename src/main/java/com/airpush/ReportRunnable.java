/*
 * Starts a new load on the banner's loader, wrapping the stored callback together with that loader
 * in a ChainedCallback.
 */
package com.airpush;

final class ReportRunnable implements Runnable {

    final BannerEventListener owner;
    final AdCallback callback;

    ReportRunnable(BannerEventListener bannerEventListener, AdCallback event) {
        this.owner = bannerEventListener;
        this.callback = event;
    }

    @Override
    public final void run() {
        this.owner.banner.loader.load(new ChainedCallback(this.owner.banner.loader, this.callback));
    }
}
