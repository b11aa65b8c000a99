package com.airpush;

final class RefreshTask2 implements Runnable {

    final RefreshingAdPresenter presenter;

    RefreshTask2(RefreshingAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.listener.onRetry();
    }
}
