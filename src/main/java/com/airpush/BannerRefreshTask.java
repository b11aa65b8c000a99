package com.airpush;

/**
 * Asks the presenter's listener for a new ad once the banner's refresh time has passed.
 */
final class BannerRefreshTask implements Runnable {
    final BannerPresenter banner;

    /**
     * The task doesn't reschedule itself. Each refresh needs a new post.
     */
    BannerRefreshTask(BannerPresenter banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        // The listener loads the next ad. This task only signals that the refresh time is over.
        banner.listener.onRetry();
    }
}
