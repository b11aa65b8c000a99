/*
 * Holds an InterstitialCloseListener and, when run, calls onRetry on the listener of that
 * listener's presenter.
 */
package com.airpush;

final class InterstitialCloseRefresh implements Runnable {
    final InterstitialCloseListener listener;

    InterstitialCloseRefresh(final InterstitialCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.listener.onRetry();
    }
}
