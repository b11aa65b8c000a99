package com.airpush;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Reacts to the ad events of the view shown by {@link com.airpush.MraidAdapter}.
 */
final class MraidAdapterListener implements AdEventListener{
    final MraidAdapter adapter;

    MraidAdapterListener(final MraidAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onAdExpanded() {
        new Handler(Looper.getMainLooper()).post(new ExpandedRunnable(this));

        long time = adapter.ad.getCloseRefreshTime();
        adapter.handler.postDelayed(new CloseRefreshRunnable(this),time * 1000);

        adapter.listener.onExpand();
    }

    @Override
    public final void handleEvent(final StatisticsEvent event) {
        StatisticsManager.getInstance().track(event);
    }

    @Override
    public final void onAdClickedResult(final ClickEvent clickEvent) {
        IntentHelper.launch(adapter.layout.getContext(), clickEvent);

        new Handler(Looper.getMainLooper()).post(new ClickedRunnable(this));
        long time = adapter.ad.getClickRefreshTime();
        adapter.handler.postDelayed(new ClickRefreshRunnable(this), time * 1000);

        adapter.listener.onRefresh();

    }

    @Override
    public final void onAdLoaded() {
        if (adapter.ad.getApiUrl() != null && !adapter.ad.getApiUrl().isEmpty()) {
            StatisticsManager.getInstance().track(StatisticsEvent.fromEventTemplate(adapter.ad.getApiUrl(), "90"));
        }
        adapter.view.setVisibility(View.VISIBLE);
        adapter.layout.showAdChoiceButton(1);

        if(adapter.ad.getRefreshTime() > 0) {
            adapter.handler.postDelayed(new RefreshRunnable(this), adapter.ad.getRefreshTime() * 1000);
        }
    }
}
