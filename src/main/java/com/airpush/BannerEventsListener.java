/*
 * Handles a refreshing banner's web events through the presenter's shared handler, listener and
 * creative. A close or a click releases the current ad, clears pending tasks and schedules a retry
 * after a delay set by the creative. A click also launches the click intent and reports click
 * tracking, and a close reports a close event only for ABS and ABL subtypes. An impression only
 * reports tracking.
 */
package com.airpush;

final class BannerEventsListener implements WebAdListener {
    final RefreshingAdPresenter presenter;

    BannerEventsListener(RefreshingAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClose() {
        presenter.release();
        presenter.listener.onClosed();

        presenter.handler.removeCallbacksAndMessages(null);
        // The close refresh time is in seconds and becomes milliseconds here, e.g. 30 gives a
        // 30000 ms delay before the retry.
        presenter.handler.postDelayed(new CloseRefreshRunnable(this), this.presenter.creative.getCloseRefreshTime() * 1000);
        if (presenter.creative.getSubType().equals("ABS") || presenter.creative.getSubType().equals("ABL")) {
            StatisticsManager.getInstance().track(presenter.creative.getApCloseEvent());
        }
    }

    @Override
    public final void onClick(ClickEvent event) {
        IntentHelper.launch(presenter.layout.getContext(), event);
        StatisticsManager.getInstance().track(presenter.creative.getClickEvents());

        presenter.release();
        presenter.handler.removeCallbacksAndMessages(null);
        // The click refresh time is also in seconds, e.g. 60 gives 60000 ms, and this retry is the
        // only task left on the handler.
        presenter.handler.postDelayed(new RefreshRunnable(this), presenter.creative.getClickRefreshTime() * 1000);
        presenter.listener.onShown();
    }

    @Override
    public final void onImpression() {
        StatisticsManager.getInstance().track(presenter.creative.getImpressionEvents());
    }
}
