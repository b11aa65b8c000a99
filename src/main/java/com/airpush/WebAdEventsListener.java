/*
 * Relays web ad events to a WebAdPresenter. An impression reports tracking, while a click, after
 * launching its intent, and a close both tell the listener that the ad was closed.
 */
package com.airpush;

final class WebAdEventsListener implements WebAdListener {
    final WebAdPresenter presenter;

    WebAdEventsListener(WebAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onImpression() {
        StatisticsManager.getInstance().track(this.presenter.creative.getImpressionEvents());
    }

    @Override
    public final void onClick(ClickEvent event) {
        IntentHelper.launch(this.presenter.layout.getContext(), event);
        presenter.listener.onClosed();
    }

    @Override
    public final void onClose() {
        presenter.listener.onClosed();
    }
}
