/*
 * Progress loop for BannerAdController. Each run updates the view's progress and re-posts itself
 * on repeatHandler 500 ms later, so it keeps going until release clears that handler.
 */
package com.airpush;

final class RepeatingUpdateRunnable implements Runnable {
    final BannerAdController controller;

    RepeatingUpdateRunnable(BannerAdController bannerAdController) {
        this.controller = bannerAdController;
    }

    @Override
    public final void run() {
        this.controller.view.updateProgress();
        this.controller.repeatHandler.postDelayed(this, 500L);
    }
}
