package com.airpush;

/**
 * Runs when a video banner's refresh time is up: the banner loads its next ad.
 */
final class DelayedBannerRunnable implements Runnable {
    final BannerAdController controller;

    DelayedBannerRunnable(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Only forwards the retry; the next load happens in the controller's listener.
        controller.listener.onRetry();
    }
}
