/*
 * Builds and drives an interstitial screen inside a host activity through its lifecycle calls.
 * onCreate sets the orientation and lays the web creative, with a 20 dp margin, over a dimmed
 * background that closes the ad when tapped. With ScreenPoint options, an AdContainerHolder
 * anchors the ad to the bottom and animates it in and out. Without options the ad is centred and
 * the back button finishes the activity at once. Progress is reported through
 * ServiceMessenger.sendMessage.
 */
package com.airpush;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class InterstitialAd extends ServiceMessenger implements ActivityLifecycle {

    /**
     * transient keeps the window manager, the holder and the view out of any serialized form of
     * this object.
     */
    private transient WindowManager windowManager;
    transient AdContainerHolder presenter;
    transient View adView;
    private WebAd adData;
    private ScreenPoint options;

    public InterstitialAd(WebAd adData) {
        this.adData = adData;
    }

    public InterstitialAd(WebAd adData, ScreenPoint options) {
        this.adData = adData;
        this.options = options;
    }

    @Override
    public final void onCreate(Activity activity) {
        activity.setRequestedOrientation(ScreenInfo.getScreenOrientation(activity.getWindowManager()));

        windowManager = activity.getWindowManager();
        if (options != null) {
            presenter = new AdContainerHolder(options);
        }
        FrameLayout background = new FrameLayout(activity);
        background.setOnClickListener(new InterstitialCloseListener(this, activity));
        // An alpha of AA over black dims whatever lies behind the ad.
        background.setBackgroundColor(Color.parseColor("#AA000000"));

        CreativeViewFactory contentView = new CreativeViewFactory(activity);
        contentView.setUp(new AdChoiceLayout(activity), adData,
                new InterstitialAdCallback(this, activity));

        // With density 2 the margin is 40 px, so a 1080x1920 display gives a 1000x1840 ad view.
        int margin = UiUtils.dpToPxRounded(activity, 20);

        final int height = ScreenInfo.getDisplayHeight(windowManager) - margin * 2;
        final int width = ScreenInfo.getDisplayWidth(windowManager) - margin * 2;
        View view = contentView.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        if (presenter != null) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The animated container spans the full display width but only the ad's height.
            ViewGroup container = presenter.createContainer(activity,
                    new Point(ScreenInfo.getDisplayWidth(windowManager), height), windowManager);
            background.addView(container);
        } else
            params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        background.addView(view);

        activity.setContentView(background);
        adView = view;
        if (presenter != null) {
            // hidden until the container animates it in
            view.setVisibility(View.INVISIBLE);
            presenter.showAnimated(view, null);
        }
        super.sendMessage(3);
    }

    @Override
    public final void onResume(Activity activity) {
        // Passing 0, 0 turns off the activity transition animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onPause(Activity activity) {
    }

    @Override
    public final void onBackPressed(Activity activity) {
        // With a holder, FinishRunnable is handed to hideAnimated, so finishing waits on the
        // animation; without one the activity finishes at once and message 1 is sent.
        if (presenter != null)
            presenter.hideAnimated(adView, new FinishRunnable(this, activity));
        else {
            activity.finish();
            super.sendMessage(1);
        }
    }
}
