package com.airpush;

/**
 * Clears the view, closes, then schedules the only remaining timer: the close refresh.
 */
final class InterstitialCloseListener implements Runnable {
    final InterstitialPresenter presenter;

    InterstitialCloseListener(final InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.clear();
        presenter.controller.close();
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler.postDelayed(new InterstitialCloseRefresh(this), presenter.ad.getCloseRefreshTime() * 1000);
    }
}
