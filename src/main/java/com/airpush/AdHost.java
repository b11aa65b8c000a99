/*
 * Shows an ad in a full-screen activity over a translucent dark background, either full page or at
 * the ad's own size. onCreate must run first: it creates positioner and contentView, which
 * onBackPressed reads. When a ScreenPoint was given, an AdContainerHolder adds a container,
 * anchors the ad at bottom center and animates it in; otherwise the ad is centered with no
 * animation. Code 3 is sent once the view is set. On back press the ad either animates out and a
 * FinishActivityTask ends the activity, or the activity finishes at once and code 1 is sent.
 */
package com.airpush;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class AdHost extends ServiceMessenger implements ActivityLifecycle {
    private ScreenPoint settings;
    private OverlayAd config;
    /**
     * Set only in onCreate, when settings is non-null; null selects the centered, unanimated path
     * in both onCreate and onBackPressed.
     */
    transient AdContainerHolder positioner;
    /**
     * The ad view added in onCreate; onBackPressed passes it to hideAnimated.
     */
    transient View contentView;
    private transient WindowManager windowManager;

    public AdHost(OverlayAd overlayAd) {
        this.config = overlayAd;
    }

    public AdHost(OverlayAd overlayAd, ScreenPoint setting) {
        this.config = overlayAd;
        this.settings = setting;
    }

    @Override
    public void onCreate(Activity activity) {
        activity.setRequestedOrientation(ScreenInfo.getScreenOrientation(activity.getWindowManager()));
        windowManager = activity.getWindowManager();
        if (settings != null) {
            positioner = new AdContainerHolder(settings);
        }
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int width;
        int height;
        // A full-page ad uses MATCH_PARENT for both sides; otherwise the config's width and height
        // go straight into the layout params.
        if (!this.config.isFullPage()) {
            width = this.config.getWidth();
            height = this.config.getHeight();
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        FrameLayout rootFrame = new FrameLayout(activity);
        // Black with alpha 0x88, so the activity behind shows through at about half strength.
        rootFrame.setBackgroundColor(Color.parseColor("#88000000"));
        AdRequestContext viewFactory = new AdRequestContext(activity);
        AdChoiceLayout view = new AdChoiceLayout(activity);
        viewFactory.setUp(view, config, new AdActivityCallback(this, activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        if (positioner != null) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            // The container spans the display width and takes the ad's height, which is
            // MATCH_PARENT (-1) for a full-page ad.
            View wrapper = positioner.createContainer(activity, new Point(ScreenInfo.getDisplayWidth(windowManager), height), windowManager);
            rootFrame.addView(wrapper);
        } else {
            params.gravity = Gravity.CENTER;
        }
        View adView = viewFactory.getView();
        adView.setLayoutParams(params);
        rootFrame.addView(adView);

        activity.setContentView(rootFrame);

        contentView = adView;

        if (positioner != null) {
            // The ad starts invisible so that showAnimated can reveal it.
            adView.setVisibility(View.INVISIBLE);
            positioner.showAnimated(adView, null);
        }
        sendMessage(3);
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(final Activity activity) {
        // Zero for both animations turns off the transition when the activity leaves.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed(Activity activity) {
        // With a positioner, finishing and the close message wait for the hide animation and run
        // in FinishActivityTask.
        if (positioner != null) {
            positioner.hideAnimated(contentView, new FinishActivityTask(this, activity));
        } else {
            activity.finish();
            sendMessage(1);
        }
    }
}
