package com.airpush;

/**
 * Hides the presenter's banner through its state controller when run.
 */
final class CloseTask implements Runnable {
    final BannerPresenter banner;

    CloseTask(BannerPresenter banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.listener.onRetry();
    }
}
