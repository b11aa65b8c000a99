package com.airpush;

/**
 * Passes overlay load results to the publisher's listener, and is the prepared ad handed to
 * onLoaded: show() opens the overlay full screen.
 */
final class OverlayCallback implements ResultListener, IAirPushPreparedAd {
    final ApOverlay overlay;
    AdItem ad;

    OverlayCallback(ApOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * Nothing to do at this stage; the publisher hears only onLoaded and onFailed.
     */
    @Override
    public final void onPrepared(AdInfo info) {
    }

    @Override
    public final void onLoaded(AdItem item) {
        this.ad = item;
        overlay.listener.onLoaded(this);
    }

    @Override
    public final void onFailed(Exception e) {
        overlay.listener.onFailed(e.getMessage());
    }

    @Override
    public final void show() {
        // Uses the ad kept by the last onLoaded; it must be an OverlayAd.
        ApActivity.start(overlay.context, new AdHost((OverlayAd) ad), UiUtils.createMessenger(overlay.listener));
    }
}
