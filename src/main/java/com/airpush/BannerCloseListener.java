/*
 * Runs when the banner is closed. It removes the banner, tells the listener, then schedules a
 * retry after the creative's close refresh time in seconds.
 */
package com.airpush;

final class BannerCloseListener implements Runnable {
    final BannerPresenter presenter;

    BannerCloseListener(final BannerPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.release();
        presenter.listener.onClosed();
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler.postDelayed(new BannerCloseRefresh(this), presenter.creative.getCloseRefreshTime() * 1000);
    }
}
