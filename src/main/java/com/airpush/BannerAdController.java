/*
 * Shows a VAST ad inside an AdLayout and tracks its lifetime. show() adds the view, attaches a
 * PlaybackListener, starts a 500 ms progress loop on repeatHandler through
 * RepeatingUpdateRunnable, and sends the creative's tracking URLs to StatisticsManager.
 * finishPlayback records the duration and the remaining time, then calls release to stop the loop
 * and the view. Outside test mode it posts the lifetime events on a background thread, and it can
 * also notify the listener. mainHandler holds the pending DelayedBannerRunnable.
 */
package com.airpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class BannerAdController extends AdPresenter<BaseVideoBanner, VastAd> {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is a separate handler from mainHandler, so release can clear the progress loop without
     * cancelling a pending delayed banner task.
     */
    Handler repeatHandler = new Handler(Looper.getMainLooper());
    Context context;
    Runnable refreshRunnable;

    public BannerAdController(AdLayout adLayout, BaseVideoBanner adThing, VastAd adData, AdOptions options) {
        super(adLayout, adThing, adData, options);

        this.context = adThing.getContext().getApplicationContext();
        this.refreshRunnable = new RepeatingUpdateRunnable(this);
    }

    static void scheduleDelayedTask(BannerAdController controller, long delay) {
        if (!controller.creative.isNeedFullscreen()) {
            // Clearing first leaves at most one DelayedBannerRunnable pending on this handler.
            // Fullscreen creatives skip scheduling altogether.
            controller.mainHandler.removeCallbacksAndMessages(null);
            controller.mainHandler.postDelayed(new DelayedBannerRunnable(controller), delay);
        }
    }

    static void finishPlayback(BannerAdController controller, boolean notifyListener) {
        // Both times are read before release stops the view.
        controller.creative.addLifeTimeEvent("adduration", controller.view.getVideoDuration());
        controller.creative.addLifeTimeEvent("adRemainingTime", controller.view.getRemainVideoTime());
        controller.release();
        UrlConnectionExecutor client = new UrlConnectionExecutor();
        HashMap<String, Object> lifetimeEvents = controller.creative.getLifetimeEvents();
        // lifetime events are not sent in test mode
        if (!AirPush.isTestModeEnabled()) {
            // The events go out on a new thread, so the caller does not wait for the send to
            // finish.
            new Thread(new SendLifetimeEventsTask(client, lifetimeEvents)).start();
        }
        if (notifyListener) {
            controller.listener.onClosed();
        }
    }

    @Override
    public final boolean show() {
        this.layout.showAdChoiceButton(2);
        if (this.creative.isNeedFullscreen()) {
            this.view.orientation = -1;
        }
        this.layout.addView(this.view);
        PlaybackListener listener = new PlaybackListener(this);
        if (this.view instanceof VideoAdHolder) {
            ((VideoAdHolder)this.view).setVastEventsListener(listener);
        }

        if (this.view instanceof VideoBannerView) {
            ((VideoBannerView)this.view).setVastEventsListener(listener);
        }

        // Starts the loop that RepeatingUpdateRunnable re-posts every 500 ms until release removes
        // it.
        this.repeatHandler.post(this.refreshRunnable);
        this.creative.addLifeTimeEvent("impression", 1);
        StatisticsManager tracker = StatisticsManager.getInstance();
        TrackingUrls events = this.creative.getEvents();
        ArrayList<StatisticsEvent> list = new ArrayList<>();
        // Each URL in allUrls becomes one event, and all of them go to the tracker in a single
        // call. An empty list still makes one track call with no events.
        for (String url : events.allUrls) {
            list.add(StatisticsEvent.get(url));
        }
        tracker.track(list.toArray(new StatisticsEvent[0]));
        return true;
    }

    @Override
    public final boolean canShow() {
        // A fullscreen creative can always be shown; an inline one only when UiUtils reports the
        // layout as visible.
        if (this.creative.isNeedFullscreen()) {
            return true;
        } else {
            return UiUtils.isViewVisible(this.layout);
        }
    }

    @Override
    public final void release() {
        // Removing the callbacks ends the progress loop, because RepeatingUpdateRunnable re-posts
        // itself only when it runs.
        this.repeatHandler.removeCallbacksAndMessages(null);
        this.view.stop();
        this.layout.removeAllViews();
    }
}
