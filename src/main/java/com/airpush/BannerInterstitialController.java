package com.airpush;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The full-screen MRAID view of an interstitial: an {@link InterstitialView} whose MRAID events
 * go to an {@link MraidInterstitialListener}, with a native close button that the ad's events place and
 * remove.
 */
public final class BannerInterstitialController extends InterstitialView {
    MraidInterstitialListener listener;

    public BannerInterstitialController(Context context, MraidInterstitialAd ad) {
        super(context, ad);
    }

    public final void setListener(MraidInterstitialListener listener) {
        // The field is set before the forwarder, so events that reach this view already find the
        // listener in place.
        this.listener = listener;
        super.setListener(new BannerEventForwarder(this, listener));
        // The close button is shown after the ad's close delay when the ad asks for one.
        if (ad.isAddClose()) {
            postDelayed(new ShowCloseButtonTask(this), ad.getAddCloseDelay());
        }
    }

    /**
     * Shows the close button, placed by the given layout rules and offset by the given dp from
     * the edges it is aligned to.
     */
    static void showCloseButton(BannerInterstitialController view, ArrayList<Integer> rules, int offsetX, int offsetY) {
        if (view.closeButton == null) {
            view.closeButton = UiUtils.createCloseButton(view.getContext(), new ButtonClickListener(view));
        }
        // The button is 30 dp square. At density 2.0 that is 60 px.
        int size = UiUtils.dpToPxRounded(view.getContext(), 30);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Null rules leave the button at the top left, with only the margins applied.
        if (rules != null) {
            for (int rule : rules) params.addRule(rule);
        }
        int x = UiUtils.dpToPxRounded(view.getContext(), offsetX);
        int y = UiUtils.dpToPxRounded(view.getContext(), offsetY);
        // Margins go on all four sides, but only the edges named by the rules move the button. For
        // example, 10 dp at density 2.0 gives 20 px.
        params.setMargins(x, y, x, y);
        // A view can't be added while it still has a parent, so the existing button is detached
        // first.
        view.removeView(view.closeButton);
        view.addView(view.closeButton, params);
    }

    /** Removes the close button. */
    static void removeCloseButton(BannerInterstitialController view) {
        if (view.closeButton != null) view.removeView(view.closeButton);
    }
}
