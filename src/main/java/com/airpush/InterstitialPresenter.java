/*
 * Shows an image banner in its layout, much as BannerPresenter does for text banners. It wires
 * click and close listeners, and it schedules refresh, clickable and close-button tasks on its
 * Handler. Then it fades the view in and tracks impressions. release removes the layout's views
 * and cancels every pending task.
 */
package com.airpush;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class InterstitialPresenter extends AdPresenter<BannerView, BannerAd> {

    Handler handler;

    /**
     * Constructor.
     *
     * @param adLayout    container layout of banner ad
     * @param view        banner view
     * @param ad          ad data to be shown
     */
    public InterstitialPresenter(AdLayout adLayout, BannerView view, BannerAd ad, AdOptions options) {
        super(adLayout, view, ad, options);
        // Built with no arguments, the Handler binds to the constructing thread's Looper, and all
        // posted tasks run on that thread.
        handler = new Handler();
    }

    @Override
    public final boolean show() {
        view.setOnClickListener(new InterstitialClickListener(this));
        view.setOnCloseListener(new InterstitialCloseListener(this));

        int updateTime = creative.getRefreshTime();
        if (updateTime > 0)
            handler.postDelayed(new InterstitialRefreshTask(this), updateTime * 1000);
        // This delay is in milliseconds; the refresh delay above and the close delay below are in
        // seconds.
        handler.postDelayed(new InterstitialEnableTask(this), creative.getClickableDelayMills());
        if (creative.isNeedAddCloseButton())
            handler.postDelayed(new CloseButtonRunnable(this), creative.getClosableDelay() * 1000L);
        layout.addView(view);
        Animation anim = new AlphaAnimation(0.0F, 1.0F);
        anim.setDuration(1200L);
        view.startAnimation(anim);

        // The AdChoices button is shown after the view has been added, while BannerPresenter shows
        // it first.
        layout.showAdChoiceButton(1);
        StatisticsManager.getInstance().track(creative.getImpressionEvents());

        return true;
    }

    @Override
    public final boolean canShow() {
        return UiUtils.isViewVisible(layout);
    }

    @Override
    public final void release() {
        // Requires the banner view's imageView to be non-null.
        view.imageView.setImageBitmap(null);
        view.destroyDrawingCache();
        layout.removeAllViews();
        // Cancels the pending refresh, enable and close-button tasks.
        handler.removeCallbacksAndMessages(null);
    }
}
