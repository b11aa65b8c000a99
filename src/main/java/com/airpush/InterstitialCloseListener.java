package com.airpush;

import android.app.Activity;
import android.view.View;

/**
 * Listens to user actions to close an interstitial ad. For an image banner it is the close task
 * instead: it clears the view, closes, then schedules the only remaining timer: the close refresh.
 */
final class InterstitialCloseListener implements View.OnClickListener, Runnable {
    final InterstitialAd ad;
    final Activity activity;
    final InterstitialPresenter presenter;

    InterstitialCloseListener(final InterstitialAd interstitialAd, final Activity a) {
        ad = interstitialAd;
        activity = a;
        presenter = null;
    }

    InterstitialCloseListener(final InterstitialPresenter presenter) {
        this.presenter = presenter;
        ad = null;
        activity = null;
    }

    @Override
    public final void onClick(final View v) {
        // With a presenter, closing the activity waits until the presenter has shown its ad.
        if (ad.presenter != null) {
            ad.presenter.hideAnimated(ad.adView, new CloseRunnable(this));
        } else {
            activity.finish();
            ad.sendMessage(1);
        }
    }

    @Override
    public void run() {
        presenter.release();
        presenter.listener.onClosed();
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.handler.postDelayed(new InterstitialCloseRefresh(this), presenter.creative.getCloseRefreshTime() * 1000);
    }
}
