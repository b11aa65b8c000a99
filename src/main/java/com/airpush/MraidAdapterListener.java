/*
 * Turns view events of an inline MRAID ad into work on the owning adapter: release and retry tasks
 * posted to the main thread, statistics tracking, click launches and calls to the adapter's
 * listener. It keeps no state besides the adapter, and reads timings and URLs from the adapter's
 * creative on each event.
 */
package com.airpush;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Reacts to the ad events of the view shown by {@link com.airpush.MraidAdapter}.
 */
final class MraidAdapterListener implements AdViewListener {
    final MraidAdapter adapter;

    MraidAdapterListener(final MraidAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClose() {
        new Handler(Looper.getMainLooper()).post(new MraidReleaseOnCloseTask(this));

        long time = adapter.creative.getCloseRefreshTime();
        // The creative's times are in seconds, so 30 gives a 30000 ms delay. This task goes
        // through a new main-thread Handler, not adapter.handler, so the adapter's release() does
        // not remove it.
        new Handler(Looper.getMainLooper()).postDelayed(new MraidRetryAfterCloseTask(this),time * 1000);

        adapter.listener.onClosed();
    }

    @Override
    public final void onTrackingUrl(final StatisticsEvent event) {
        StatisticsManager.getInstance().track(event);
    }

    @Override
    public final void onAdError(final ClickEvent clickEvent) {
        IntentHelper.launch(adapter.layout.getContext(), clickEvent);

        new Handler(Looper.getMainLooper()).post(new MraidReleaseOnClickTask(this));
        long time = adapter.creative.getClickRefreshTime();
        new Handler(Looper.getMainLooper()).postDelayed(new MraidRetryAfterClickTask(this), time * 1000);

        adapter.listener.onShown();

    }

    @Override
    public final void onShow() {
        if (adapter.creative.getApiUrl() != null && !adapter.creative.getApiUrl().isEmpty()) {
            StatisticsManager.getInstance().track(StatisticsEvent.fromEventTemplate(adapter.creative.getApiUrl(), "90"));
        }
        adapter.view.setVisibility(View.VISIBLE);
        adapter.layout.showAdChoiceButton(1);

        if(adapter.creative.getRefreshTime() > 0) {
            // Posted on adapter.handler, so the adapter's release() cancels a refresh that is
            // still pending.
            adapter.handler.postDelayed(new MraidRefreshTask(this), adapter.creative.getRefreshTime() * 1000);
        }
    }
}
