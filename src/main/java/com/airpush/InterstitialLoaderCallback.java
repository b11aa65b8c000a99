/*
 * Relays load results to the interstitial's listener. A loaded item is wrapped in a
 * PreparedAdShower, a failure is passed on as its exception message (null when the exception has
 * none), and the prepared step is ignored.
 */
package com.airpush;

final class InterstitialLoaderCallback implements ResultListener {
    final ApInterstitial interstitial;

    InterstitialLoaderCallback(ApInterstitial apInterstitial) {
        this.interstitial = apInterstitial;
    }

    @Override
    public final void onPrepared(AdInfo adInfo) {
    }

    @Override
    public final void onLoaded(AdItem adItem) {
        this.interstitial.listener.onLoaded(new PreparedAdShower(this, adItem));
    }

    @Override
    public final void onFailed(Exception exc) {
        this.interstitial.listener.onFailed(exc.getMessage());
    }
}
