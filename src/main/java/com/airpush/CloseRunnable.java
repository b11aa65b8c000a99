package com.airpush;

/**
 * Task that finishes the activity after the close click was handled.
 */
final class CloseRunnable implements Runnable {
    final InterstitialCloseListener listener;

    CloseRunnable(final InterstitialCloseListener interstitialCloseListener) {
        listener = interstitialCloseListener;
    }

    @Override
    public final void run() {
        // The activity is finished before the ad reports that the user closed it.
        listener.activity.finish();
        listener.ad.sendMessage(1);
    }
}
