/*
 * Bridges overlay view events to the presenter. Impressions and clicks are tracked through the
 * shared StatisticsManager using the presenter's creative. Closing and errors notify the
 * presenter's listener and release the view.
 */
package com.airpush;

import android.view.View;

final class OverlayAdViewListener implements OverlayAdListener {

    final OverlayAdPresenter presenter;

    OverlayAdViewListener(OverlayAdPresenter overlayAdPresenter) {
        this.presenter = overlayAdPresenter;
    }

    @Override
    public final void onImpressionShown() {
        StatisticsManager.getInstance().track(this.presenter.creative.getImpressionEvents());
    }

    @Override
    public final void onTrackingEvent(StatisticsEvent statisticsEvent) {
        StatisticsManager.getInstance().track(statisticsEvent);
    }

    @Override
    public final void onAdClick(ClickEvent clickEvent) {
        // Tracks the click before launching its target, then reports the ad as shown to the
        // presenter's listener.
        StatisticsManager.getInstance().track(this.presenter.creative.getClickEvents());
        IntentHelper.launch(this.presenter.layout.getContext(), clickEvent);
        this.presenter.listener.onShown();
    }

    @Override
    public final void onReady() {
        OverlayView overlayView = this.presenter.view;
        // Skips adding the close control once the view's attached flag is set; a null content view
        // adds nothing.
        if (!overlayView.attached.get()) {
            View createContentView = overlayView.createContentView();
            if (createContentView != null) {
                createContentView.setOnClickListener(new OverlayCloseClickListener(overlayView, createContentView));
                overlayView.addView(createContentView);
            }
        }
    }

    @Override
    public final void onError() {
        // Handled the same way as a close, so the host is torn down either way.
        this.presenter.listener.onClosed();
        this.presenter.view.release();
    }

    @Override
    public final void onClosed() {
        this.presenter.listener.onClosed();
        this.presenter.view.release();
    }
}
