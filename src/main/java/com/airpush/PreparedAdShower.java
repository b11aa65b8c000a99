/*
 * Shows a prepared interstitial by starting ApActivity with a controller chosen by the ad's type
 * id. MRAID interstitials get InterstitialAdWrapper and VAST ads get FullscreenAdController.
 * Events reach the interstitial's listener through a messenger built by UiUtils, and any other
 * type id is ignored.
 */
package com.airpush;

final class PreparedAdShower implements IAirPushPreparedAd {
    final InterstitialLoaderCallback manager;
    final AdItem ad;

    PreparedAdShower(InterstitialLoaderCallback manager, AdItem ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public final void show() {
        if (ad.getAdTypeId() == MraidInterstitialAd.TYPE_ID) {
            ApActivity.start(
                    this.manager.interstitial.context,
                    new InterstitialAdWrapper((MraidInterstitialAd) this.ad),
                    UiUtils.createMessenger(this.manager.interstitial.listener));
        }
        else if (ad.getAdTypeId() == VastAd.TYPE_ID) {
            ApActivity.start(
                    this.manager.interstitial.context,
                    new FullscreenAdController((VastAd) ad),
                    UiUtils.createMessenger(this.manager.interstitial.listener));
        }
    }
}
