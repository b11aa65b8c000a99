/*
 * Shows a text banner in its layout and runs its timed steps on one Handler: the periodic refresh,
 * enabling clicks after a delay and adding the close button. The click and close listeners created
 * in show reach back into this presenter's handler, creative and listener fields. Those listeners
 * call release and then post a retry on the same handler. release removes the layout's views and
 * cancels everything still pending on the handler.
 */
package com.airpush;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class BannerPresenter extends AdPresenter<TextBannerView, TextBannerAd> {

    Handler handler;

    public BannerPresenter(AdLayout adLayout, TextBannerView view, TextBannerAd ad, AdOptions options) {
        super(adLayout, view, ad, options);
        // A Handler built with no arguments binds to the calling thread's Looper, so the presenter
        // must be built on a Looper thread, and every posted task runs there.
        handler = new Handler();
    }

    @Override
    public final boolean show() {
        layout.showAdChoiceButton(1);
        view.setOnClickListener(new BannerClickListener(this));
        view.setOnCloseListener(new BannerCloseListener(this));
        int updateTime = creative.getRefreshTime();
        // The refresh time is in seconds and is skipped when zero or negative; for example 30
        // posts a BannerRefreshTask after 30000 ms.
        if (updateTime > 0)
            handler.postDelayed(new BannerRefreshTask(this), updateTime * 1000);
        // The clickable delay is already in milliseconds, while the refresh and close delays are
        // in seconds.
        handler.postDelayed(new EnableTask(this), creative.getClickableDelayMills());
        // The close delay is multiplied as a long, so 5 seconds posts CloseButtonRunnable after
        // 5000 ms.
        if (creative.isNeedAddCloseButton())
            handler.postDelayed(new CloseButtonRunnable(this), creative.getClosableDelay() * 1000L);
        layout.addView(view);
        // Fades the banner in from transparent to opaque over 1.2 seconds.
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(1200L);
        view.startAnimation(animation);
        // Impression events are tracked as soon as the view is added, before the fade-in ends.
        StatisticsManager.getInstance().track(creative.getImpressionEvents());
        return true;
    }

    @Override
    public final boolean canShow() {
        return UiUtils.isViewVisible(layout);
    }

    @Override
    public final void release() {
        TextBannerView v = view;
        // A text banner without an image has no image view.
        if (v.imageView != null) {
            v.imageView.setImageBitmap(null);
            v.imageView.destroyDrawingCache();
        }
        v.destroyDrawingCache();
        layout.removeAllViews();
        // Cancels the refresh, enable and close-button tasks so none of them fire on a removed
        // view.
        handler.removeCallbacksAndMessages(null);
    }
}
