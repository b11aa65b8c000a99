/*
 * Handles a tap on the interstitial's banner view. It tracks the click events and opens the
 * creative's URL with the application context. Then it releases the presenter and schedules a
 * retry after the click refresh time in seconds.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

final class InterstitialClickListener implements View.OnClickListener {
    final InterstitialPresenter presenter;

    InterstitialClickListener(final InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.getInstance().track(presenter.creative.getClickEvents());
        Context context = v.getContext().getApplicationContext();
        IntentHelper.launch(context, new LoadedResourceEvent(presenter.creative.getUrl()));
        presenter.release();
        presenter.handler.removeCallbacksAndMessages(null);
        // A click refresh time of 10 posts InterstitialClickRefresh after 10000 ms, once pending
        // tasks have been cleared.
        presenter.handler.postDelayed(new InterstitialClickRefresh(this), presenter.creative.getClickRefreshTime() * 1000);
        presenter.listener.onShown();
    }
}
