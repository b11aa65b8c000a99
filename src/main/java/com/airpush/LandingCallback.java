/*
 * Wraps a loaded item in a LandingPreparedAd for the landing's ad listener. Failures are passed on
 * as the exception message only, and prepared events are dropped.
 */
package com.airpush;

final class LandingCallback implements ResultListener {
    final ApLanding landing;

    LandingCallback(ApLanding landing) {
        super();
        this.landing = landing;
    }

    public final void onPrepared(AdInfo info) {
    }

    public final void onLoaded(final AdItem item) {
        landing.adListener.onLoaded(new LandingPreparedAd(this, item));
    }

    public final void onFailed(Exception e) {
        landing.adListener.onFailed(e.getMessage());
    }
}
