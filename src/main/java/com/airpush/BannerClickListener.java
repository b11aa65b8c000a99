/*
 * Handles a tap on a text banner. It tracks the click events and opens the creative's URL with the
 * application context. Then it removes the banner and schedules BannerClickRefresh, which asks for
 * a retry.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    final BannerPresenter presenter;

    BannerClickListener(final BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        StatisticsManager.getInstance().track(presenter.creative.getClickEvents());
        Context context = v.getContext().getApplicationContext();
        IntentHelper.launch(context, new LoadedResourceEvent(presenter.creative.getUrl()));
        presenter.release();
        // Clears any tasks still pending before the retry is posted; the click refresh time is in
        // seconds, so 15 waits 15000 ms.
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler.postDelayed(new BannerClickRefresh(this), presenter.creative.getClickRefreshTime() * 1000);
        presenter.listener.onShown();
    }
}
