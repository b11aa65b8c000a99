package com.airpush;

import android.content.Context;
import android.view.View;

/**
 * Same order as BannerClickListener: track, launch, clear, then schedule a refresh after the click
 * delay.
 */
final class InterstitialClickListener implements View.OnClickListener {
    final InterstitialPresenter presenter;

    InterstitialClickListener(final InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.getInstance().track(presenter.ad.getClickEvents());
        Context context = v.getContext().getApplicationContext();
        IntentHelper.launch(context, new LoadedResourceEvent(presenter.ad.getUrl()));
        presenter.clear();
        presenter.handler.removeCallbacksAndMessages(null);
        // Seconds converted to milliseconds.
        presenter.handler.postDelayed(new InterstitialClickRefresh(this), presenter.ad.getClickRefreshTime() * 1000);
        presenter.controller.click();
    }
}
