/*
 * Presents an MRAID interstitial full size in the layout. show() marks the creative as an
 * interstitial, attaches a VideoAdListener for its events, starts loading, and then adds the view.
 * release() destroys the web view, and canShow() is always true.
 */
package com.airpush;

import android.widget.RelativeLayout;

public final class InterstitialVideoController extends AdPresenter<BannerInterstitialController, MraidInterstitialAd> {
    public InterstitialVideoController(AdLayout container,
                                       BannerInterstitialController controller, MraidInterstitialAd interstitialAd, AdOptions config) {
        super(container, controller, interstitialAd, config);
    }

    @Override
    public boolean show() {
        layout.showAdChoiceButton(0);
        creative.setPlacementType("interstitial");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setListener(new VideoAdListener(this));
        view.loadAd(true);
        layout.addView(view);
        return true;
    }

    @Override
    public void release() {
        view.destroyWebView();
    }

    @Override
    public boolean canShow() {
        return true;
    }
}
