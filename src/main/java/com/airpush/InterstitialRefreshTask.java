/*
 * Posted by InterstitialPresenter after the creative's refresh time in seconds; running it calls
 * onRetry on the presenter's listener.
 */
package com.airpush;

final class InterstitialRefreshTask implements Runnable {
    final InterstitialPresenter presenter;

    InterstitialRefreshTask(final InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.listener.onRetry();
    }
}
