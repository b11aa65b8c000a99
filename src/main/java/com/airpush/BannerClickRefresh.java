/*
 * Posted after a banner click; when it fires it calls onRetry on the presenter's listener.
 */
package com.airpush;

final class BannerClickRefresh implements Runnable {
    final BannerClickListener listener;

    BannerClickRefresh(final BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.presenter.listener.onRetry();
    }
}
