/*
 * Posted after an interstitial click; when it fires it calls onRetry on the presenter's listener.
 */
package com.airpush;

final class InterstitialClickRefresh implements Runnable {
    final InterstitialClickListener listener;

    InterstitialClickRefresh(final InterstitialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.listener.onRetry();
    }
}
