/*
 * Refresh task posted by show(); when it runs, it asks the presenter's listener to retry loading
 * an ad.
 */
package com.airpush;

final class RetryTask implements Runnable {

    final RefreshingAdPresenter presenter;

    RetryTask(RefreshingAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.listener.onRetry();
    }
}
