package com.airpush;

/**
 * Task that runs after interstitial ad is shown.
 */
final class ShownRunnable implements Runnable {
    final InterstitialAdCallback callback;

    ShownRunnable(final InterstitialAdCallback interstitialAdCallback) {
        callback = interstitialAdCallback;
    }

    @Override
    public final void run() {
        // Runs once the presenter's ad is done, then finishes the activity and reports the show.
        callback.activity.finish();
        callback.ad.sendMessage(0);
    }
}
