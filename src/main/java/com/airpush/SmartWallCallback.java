package com.airpush;

/**
 * Passes smart wall load results to the publisher's listener, and is the prepared ad handed to
 * onLoaded: show() opens the loaded page full screen.
 */
final class SmartWallCallback implements ResultListener, IAirPushPreparedAd {
    final ApSmartWall smartWall;
    AdItem ad;

    SmartWallCallback(ApSmartWall smartWall) {
        this.smartWall = smartWall;
    }

    /**
     * Nothing is reported at the prepared stage; the publisher hears only of a load or a failure.
     */
    @Override
    public final void onPrepared(AdInfo info) {
    }

    @Override
    public final void onLoaded(AdItem item) {
        this.ad = item;
        smartWall.listener.onLoaded(this);
    }

    @Override
    public final void onFailed(Exception e) {
        smartWall.listener.onFailed(e.getMessage());
    }

    @Override
    public final void show() {
        // The loaded item must be a WebAd, or the cast throws ClassCastException.
        ApActivity.start(smartWall.context, new InterstitialAd((WebAd) ad), UiUtils.createMessenger(smartWall.listener));
    }
}
