package com.airpush;

import android.app.Activity;
import android.view.View;

/**
 * Listens to user actions to close an interstitial ad
 */
final class InterstitialCloseListener implements View.OnClickListener {
    final InterstitialAd ad;
    final Activity activity;

    InterstitialCloseListener(final InterstitialAd interstitialAd, final Activity a) {
        ad = interstitialAd;
        activity = a;
    }

    @Override
    public final void onClick(final View v) {
        // With a presenter, closing the activity waits until the presenter has shown its ad.
        if (ad.presenter != null) {
            ad.presenter.showAd(ad.adView, new CloseRunnable(this));
        } else {
            activity.finish();
        }
    }
}
