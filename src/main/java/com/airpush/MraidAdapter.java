package com.airpush;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows an inline MRAID ad inside the ad layout.
 */
public final class MraidAdapter extends AdPresenter<CenteredAdView, MraidInterstitialAd> {
    Handler handler = new Handler(Looper.getMainLooper());

    public MraidAdapter(final AdLayout adLayout, final CenteredAdView view, final MraidInterstitialAd ad, final AdOptions options) {
        super(adLayout, view, ad, options);
    }

    /**
     * hide the view, add in the mraid listener and return true.
     * @return returns true in every case.
     */

    @Override
    public final boolean show() {
        creative.setPlacementType("inline");
        // Stays hidden until the listener's onShow makes it visible, so nothing appears before the
        // creative has loaded.
        view.setVisibility(View.GONE);
        view.setListener(new MraidAdapterListener(this));
        view.loadAd(false);
        layout.addView(view);
        return true;
    }

    /**
     * @return returns whether the ad layout is visible.
     */
    @Override
    public final boolean canShow() {
        return UiUtils.isViewVisible(layout);
    }

    /**
     * remove any callbacks and reset or destroy the view.
     */
    @Override
    public final void release() {
        // Cancels only tasks posted on this handler, such as the refresh scheduled by onShow.
        handler.removeCallbacksAndMessages(null);
        view.destroyWebView();
        layout.removeAllViews();
    }
}
