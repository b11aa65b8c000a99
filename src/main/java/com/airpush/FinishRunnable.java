/*
 * Finishes the given activity, then sends message 1 to the interstitial ad, so the activity is
 * closed before the ad hears of it.
 */
package com.airpush;

import android.app.Activity;

/**
 * Task that runs after Interstitial Ad is finished.
 */
final class FinishRunnable implements Runnable {
    final InterstitialAd ad;
    final Activity activity;

    FinishRunnable(final InterstitialAd interstitialAd, final Activity a) {
        ad = interstitialAd;
        activity = a;
    }

    @Override
    public final void run() {
        activity.finish();
        ad.sendMessage(1);
    }
}
