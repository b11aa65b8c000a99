package com.airpush;

final class BannerEventsListener implements AdCallback2 {
    final RefreshingAdPresenter presenter;

    BannerEventsListener(RefreshingAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClose() {
        presenter.release();
        presenter.listener.onAdClosed();

        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler.postDelayed(new CloseRefreshRunnable(this), this.presenter.ad.getCloseRefreshTime() * 1000);
        if (presenter.ad.getSubType().equals("ABS") || presenter.ad.getSubType().equals("ABL")) {
            StatisticsManager.getInstance().track(presenter.ad.getApCloseEvent());
        }
    }

    @Override
    public final void onClick(ClickEvent event) {
        IntentHelper.launch(presenter.layout.getContext(), event);
        StatisticsManager.getInstance().track(presenter.ad.getClickEvents());

        presenter.release();
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler.postDelayed(new RefreshRunnable(this), presenter.ad.getClickRefreshTime() * 1000);
        presenter.listener.onAdClicked();
    }

    @Override
    public final void onImpression() {
        StatisticsManager.getInstance().track(presenter.ad.getImpressionEvents());
    }
}
