package com.airpush;

/**
 * A prepared landing ad; show() opens it full screen in ApActivity through an
 * InterstitialController.
 */
final class LandingPreparedAd implements IAirPushPreparedAd {

    final LandingCallback owner;
    final AdItem ad;

     /**
      * The ad must really be an RichMediaAd, or show() throws ClassCastException.
      */
     LandingPreparedAd(LandingCallback landingCallback, AdItem ad) {
        this.owner = landingCallback;
        this.ad = ad;
    }


    @Override
    public final void show() {
        // Starts the full-screen activity and routes its events to the landing listener.
        ApActivity.start(owner.landing.context, new InterstitialController((RichMediaAd) ad),
                UiUtils.createMessenger(owner.landing.adListener));
    }
}
