/*
 * Loads a banner through AdContent and shows it pinned to the bottom centre of the activity,
 * inside its own RelativeLayout container. load() works only once: the loaded flag is set before
 * the request and never reset, so a second call only reports "Ad already active" to the listener.
 * When showLoadedAd gets the loaded item, it adds the container to the activity, hands the banner
 * view to the loader and reports onOpened. destroy() reports onClosed only if load has run and the
 * loader's hide returned true.
 */
package com.airpush;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Object intended to control and show Banner ad type
 */
public class Ap360Banner {

    private AtomicBoolean loaded = new AtomicBoolean(false);

    RelativeLayout container;
    AdChoiceLayout bannerView;
    IAirPushAdListener listener;
    Activity activity;
    AdContent loader;
    private int bannerType;

    public Ap360Banner(Activity activity, int bannerType) {
        this.activity = activity;
        this.bannerType = bannerType;
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerView = new AdChoiceLayout(activity);
        bannerView.setLayoutParams(bannerParams);
        container = new RelativeLayout(activity);
    }

    // Attaches the banner to the bottom of the activity and shows the loaded ad
    void showLoadedAd(AdItem adItem) {
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Removing first keeps addView from throwing when the banner view is already a child of
        // this container from an earlier show.
        container.removeView(bannerView);
        container.addView(bannerView, bannerParams);
        activity.addContentView(container, containerParams);
        loader.setUp(bannerView, adItem, new BannerEventListener(this));
        if (listener != null) listener.onOpened();
    }

    public void destroy() {
        // loaded is tested first because loader stays null until load() assigns it.
        if (loaded.get() && loader.hide() && listener != null) listener.onClosed();
    }

    /**
     * Runs Banner ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // compareAndSet turns false into true exactly once, so two callers cannot both start a
        // request.
        boolean alreadyLoaded = !loaded.compareAndSet(false, true);
        if (alreadyLoaded) {
            if (listener != null) listener.onFailed("Ad already active");
            return;
        }
        loader = new AdContent(activity, bannerType);
        loader.load(new BannerLoadListener(this));
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }
}
