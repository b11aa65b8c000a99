/*
 * Posted after a banner close; when it fires it calls onRetry on the presenter's listener.
 */
package com.airpush;

final class BannerCloseRefresh implements Runnable {
    final BannerCloseListener listener;

    BannerCloseRefresh(final BannerCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.presenter.listener.onRetry();
    }
}
