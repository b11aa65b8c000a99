/*
 * Hosts an MRAID interstitial in an activity. onCreate builds a translucent frame, creates the ad
 * view through AdViewFactory, and wires a ControllerCallback that finishes the activity on close,
 * error or show. With a ScreenPoint the ad sits at bottom center in an animated container;
 * otherwise it is centered. Only config and settings are serialized; the transient fields are null
 * until onCreate sets them again.
 */
package com.airpush;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.Serializable;

public final class InterstitialAdWrapper extends ServiceMessenger implements ActivityLifecycle, Serializable {
    private MraidInterstitialAd config;
    private ScreenPoint settings;
    /**
     * Set only in onCreate, when settings is non-null; ControllerCallback reads it to choose an
     * animated close.
     */
    transient AdContainerHolder adPositioner;
    /**
     * The view ControllerCallback passes to hideAnimated.
     */
    transient View contentView;
    private transient WindowManager windowManager;

    public InterstitialAdWrapper(MraidInterstitialAd interstitialAd) {
        this.config = interstitialAd;
    }

    public InterstitialAdWrapper(MraidInterstitialAd interstitialAd, ScreenPoint setting) {
        this.config = interstitialAd;
        settings = setting;
    }

    @Override
    public void onCreate(Activity activity) {
        activity.setRequestedOrientation(
                ScreenInfo.getScreenOrientation(activity.getWindowManager()));
        windowManager = activity.getWindowManager();

        if (settings != null) {
            adPositioner = new AdContainerHolder(settings);
        }
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout rootFrame = new FrameLayout(activity);
        rootFrame.setBackgroundColor(Color.parseColor("#88000000"));

        AdViewFactory viewFactory = new AdViewFactory(activity);
        viewFactory.setUp(new AdChoiceLayout(activity), config, new ControllerCallback(this, activity));

        // Unlike AdHost, this ad always fills the parent in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        if (adPositioner != null) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            // -1 is the value of MATCH_PARENT, so the container is as wide as the display and as
            // tall as its parent.
            View wrapper = adPositioner.createContainer(activity, new Point(ScreenInfo.getDisplayWidth(windowManager), -1), windowManager);
            rootFrame.addView(wrapper);
        } else {
            params.gravity = Gravity.CENTER;
        }

        View adView = viewFactory.getView();
        adView.setLayoutParams(params);
        rootFrame.addView(adView);
        activity.setContentView(rootFrame);

        contentView = adView;

        if (adPositioner != null) {
            // Hidden so that showAnimated can reveal it; with a null callback nothing runs when
            // the animation ends.
            adView.setVisibility(View.INVISIBLE);
            adPositioner.showAnimated(adView, null);
        }
        // Code 3 is sent without waiting for the show animation.
        sendMessage(3);
    }

    @Override
    public void onResume(Activity activity) {
    }

    /**
     * Back presses do nothing here; only ControllerCallback ends the activity.
     */
    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onPause(final Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
