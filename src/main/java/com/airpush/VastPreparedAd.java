package com.airpush;

/**
 * The prepared VAST ad handed to the publisher; it keeps the loaded item until show() plays it.
 */
final class VastPreparedAd implements IAirPushPreparedAd {

    final VastLoadListener owner;
    final AdItem ad;

    VastPreparedAd(VastLoadListener owner, AdItem ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void show() {
        // Plays the video full screen and routes its events to the VAST listener.
        ApActivity.start(owner.vast.context, new FullscreenAdController((VastAd) ad),
                UiUtils.createMessenger(owner.vast.listener));
    }
}
