/*
 * Passes web ad events to an ImageAdController. Impressions and clicks are tracked against its
 * creative, and a click also opens the event's target with the view's context. Both a click and an
 * error end with a call to the controller listener's onShown.
 */
package com.airpush;

final class InterstitialEventListener implements AdEventListener {
    final ImageAdController holder;

    InterstitialEventListener(final ImageAdController holder) {
        this.holder = holder;
    }

    @Override
    public final void onImpression() {
        final StatisticsManager manager = StatisticsManager.getInstance();
        manager.track(holder.creative.getImpressionEvents());
    }

    @Override
    public final void onClick(ClickEvent event) {
        IntentHelper.launch(holder.view.getContext(), event);

        final StatisticsManager manager = StatisticsManager.getInstance();
        manager.track(holder.creative.getClickEvents());

        holder.listener.onShown();
    }

    @Override
    public final void onError() {
        holder.listener.onShown();
    }
}
