package com.airpush;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows an inline MRAID ad inside the ad layout.
 */
public final class MraidAdapter extends AdPresenter<AdConfig, InterstitialAd2> {
    Handler handler = new Handler(Looper.getMainLooper());

    public MraidAdapter(final AdLayout adLayout, final AdConfig ad, final InterstitialAd2 view, final AdOptions options) {
        super(adLayout, ad, view, options);
    }

    /**
     * hide the view, add in the mraid listener and return true.
     * @return returns true in every case.
     */

    @Override
    public final boolean renderAd() {
        ad.setPlacementType("inline");
        view.setVisibility(View.GONE);
        view.setListener(new MraidAdapterListener(this));
        view.setInterstitial(false);
        layout.addView(view);
        return true;
    }

    /**
     * @return returns whether the ad layout is visible.
     */
    @Override
    public final boolean isReady() {
        return UiUtils.isViewVisible(layout);
    }

    /**
     * remove any callbacks and reset or destroy the view.
     */
    @Override
    public final void destroy() {
        handler.removeCallbacksAndMessages(null);
        view.release();
        layout.removeAllViews();
    }
}
