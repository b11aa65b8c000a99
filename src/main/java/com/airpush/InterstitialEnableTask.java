/*
 * Posted by InterstitialPresenter after the creative's clickable delay, in milliseconds, to enable
 * the banner view.
 */
package com.airpush;

final class InterstitialEnableTask implements Runnable {
    final InterstitialPresenter presenter;

    InterstitialEnableTask(final InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.view.setEnabled(true);
    }
}
