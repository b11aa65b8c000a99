/*
 * Runs an interstitial inside a host activity. onCreate locks the orientation, builds the ad
 * content with FullPageAdLoader, places it in a dimmed frame that fills the window, and then sends
 * message 3. When a ScreenPoint config is given, it also builds an AdContainerHolder that adds its
 * own container, anchors the content to the bottom and reveals it with an animation.
 * InterstitialCallback later reads the package-visible animator and contentView fields to hide the
 * content on close.
 */
package com.airpush;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class InterstitialController extends ServiceMessenger {
    private RichMediaAd adModel;
    transient AdContainerHolder animator;
    transient View contentView;
    private ScreenPoint config;
    private transient WindowManager windowManager;

    public InterstitialController(RichMediaAd adModel) {
        this.adModel = adModel;
    }

    public InterstitialController(RichMediaAd adModel, ScreenPoint config) {
        this.adModel = adModel;
        this.config = config;
    }

    @Override
    public final void onCreate(Activity activity) {
        activity.setRequestedOrientation(ScreenInfo.getScreenOrientation(activity.getWindowManager()));
        windowManager = activity.getWindowManager();
        if (config != null) {
            animator = new AdContainerHolder(config);
        }
        FullPageAdLoader contentBuilder = new FullPageAdLoader(activity);
        contentBuilder.setUp(new AdChoiceLayout(activity), adModel, new InterstitialCallback(this, activity));
        FrameLayout baseLayout = new FrameLayout(activity);
        // Alpha 0xAA out of 0xFF gives a partly transparent black scrim behind the content.
        baseLayout.setBackgroundColor(Color.parseColor("#AA000000"));
        // The 20 dp margin is applied on every side; for example, on a 1920 px tall display at 3x
        // density the padding is 60 px and the content height is 1800 px.
        int paddingPx = UiUtils.dpToPxRounded(activity, 20);
        int heightPx = ScreenInfo.getDisplayHeight(windowManager) - (paddingPx * 2);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenInfo.getDisplayWidth(windowManager) - (2 * paddingPx), heightPx);
        if (animator != null) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The animated container gets the full display width but the reduced content height.
            baseLayout.addView(animator.createContainer(activity, new Point(ScreenInfo.getDisplayWidth(windowManager), heightPx), windowManager));
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        View adContent = contentBuilder.getView();
        adContent.setLayoutParams(layoutParams);
        baseLayout.addView(adContent);
        activity.setContentView(baseLayout);
        // Kept so InterstitialCallback can animate this view out on close.
        contentView = adContent;
        if (animator != null) {
            // Hidden first so that showAnimated reveals it from an invisible state.
            adContent.setVisibility(View.INVISIBLE);
            animator.showAnimated(adContent, null);
        }
        super.sendMessage(3);
    }

    @Override
    public final void onPause(Activity activity) {
        // Passing zero for both animations suppresses the activity transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume(Activity activity) {
    }

    @Override
    public final void onBackPressed(Activity activity) {
    }
}
