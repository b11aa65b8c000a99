/*
 * Delayed task that re-enables the presenter's ad view, which starts disabled, once the creative's
 * clickable delay has passed.
 */
package com.airpush;

final class EnableClickRunnable implements Runnable {

    final RefreshingAdPresenter presenter;

    EnableClickRunnable(RefreshingAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.view.setEnabled(true);
    }
}
