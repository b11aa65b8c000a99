package com.airpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presents a video banner, tracks impressions and sends lifetime events on completion.
 */
public final class BannerAdController extends AdPresenter<BaseVideoBanner, VastAd> {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Handler repeatHandler = new Handler(Looper.getMainLooper());
    Context context;
    Runnable refreshRunnable;

    public BannerAdController(AdLayout adLayout, BaseVideoBanner adThing, VastAd adData, AdOptions options) {
        super(adLayout, adThing, adData, options);

        this.context = adThing.getContext().getApplicationContext();
        this.refreshRunnable = new RepeatingUpdateRunnable(this);
    }

    /**
     * Skipped for fullscreen ads. Any pending main handler task is dropped first, so only the
     * latest delayed runnable stays queued.
     */
    static void scheduleDelayedTask(BannerAdController controller, long delay) {
        if (!controller.adData.isNeedFullscreen()) {
            controller.mainHandler.removeCallbacksAndMessages(null);
            controller.mainHandler.postDelayed(new DelayedBannerRunnable(controller), delay);
        }
    }

    static void finishPlayback(BannerAdController controller, boolean notifyListener) {
        // Duration and remaining time are read before release stops the view.
        controller.adData.addLifeTimeEvent("adduration", controller.adView.getVideoDuration());
        controller.adData.addLifeTimeEvent("adRemainingTime", controller.adView.getRemainVideoTime());
        controller.release();
        LifetimeEventsClient client = new LifetimeEventsClient();
        HashMap<String, Object> lifetimeEvents = controller.adData.getLifetimeEvents();
        // lifetime events are not sent in test mode
        if (!AirPush.isTestModeEnabled()) {
            // Sending runs on a new thread to keep network work off the main thread.
            new Thread(new SendLifetimeEventsTask(client, lifetimeEvents)).start();
        }
        if (notifyListener) {
            controller.adListener.onAdCompleted();
        }
    }

    @Override
    public final boolean show() {
        this.adLayout.showAdChoiceButton(2);
        if (this.adData.isNeedFullscreen()) {
            // Fullscreen ads clear the view orientation to -1.
            this.adView.orientation = -1;
        }
        this.adLayout.addView(this.adView);
        PlaybackListener listener = new PlaybackListener(this);
        if (this.adView instanceof VideoAdHolder) {
            ((VideoAdHolder)this.adView).setVastEventsListener(listener);
        }

        if (this.adView instanceof VideoBannerView) {
            ((VideoBannerView)this.adView).setVastEventsListener(listener);
        }

        // Starts the 500 ms progress loop, which release cancels.
        this.repeatHandler.post(this.refreshRunnable);
        this.adData.addLifeTimeEvent("impression", 1);
        EventTracker tracker = StatisticsManager.getInstance();
        AdEvents events = this.adData.getEvents();
        ArrayList<TrackingEvent> list = new ArrayList<>();
        for (String url : events.urls) {
            list.add(TrackingEvent.fromUrl(url));
        }
        // Every event URL is sent in one batch; an empty list sends an empty array.
        tracker.track(list.toArray(new TrackingEvent[0]));
        return true;
    }

    @Override
    public final boolean canShow() {
        // Fullscreen ads can always show; banners only while the layout is visible.
        if (this.adData.isNeedFullscreen()) {
            return true;
        } else {
            return UiUtils.isViewVisible(this.adLayout);
        }
    }

    @Override
    public final void release() {
        // Cancelling first stops progress updates on a stopped view.
        this.repeatHandler.removeCallbacksAndMessages(null);
        this.adView.stop();
        this.adLayout.removeAllViews();
    }
}
