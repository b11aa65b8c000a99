/*
 * Relays interstitial events to the ad as messages: shown sends 0, closed sends 1, and an error is
 * logged and sends 2. When shown with a presenter, the hide animation runs first and ShownRunnable
 * then finishes the activity and sends 0; with no presenter this happens at once.
 */
package com.airpush;

import android.app.Activity;

/**
 * Handles callbacks for interstitial ad in full screen.
 */
final class InterstitialAdCallback implements AdCallback {
    final InterstitialAd ad;
    final Activity activity;

    InterstitialAdCallback(final InterstitialAd interstitialAd, final Activity a) {
        ad = interstitialAd;
        activity = a;
    }

    @Override
    public final void onShown() {
        if (ad.presenter != null) {
            ad.presenter.hideAnimated(ad.adView, new ShownRunnable(this));
        } else {
            activity.finish();
            ad.sendMessage(0);
        }
    }

    @Override
    public final void onError(final Exception e) {
        CrashReporter.logException(e);
        ad.sendMessage(2);
    }

    @Override
    public final void onClosed() {
        ad.sendMessage(1);
    }
}
