/*
 * Runs a fullscreen VAST ad inside a host Activity through the ActivityLifecycle calls. If a
 * ScreenPoint was given, onCreate shows an animated AdContainerHolder overlay and hands it an
 * OpenActivityTask; otherwise it calls applyFullscreen directly. applyFullscreen first locks the
 * activity to sensor landscape, and returns early if a rotation is still pending. It then sets up,
 * once, a title-less fullscreen black window holding an AdProvider view and sends message 3.
 * removeFullscreen restores the orientation, finishes the activity and sends message 1.
 */
package com.airpush;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FullscreenAdController extends ServiceMessenger implements ActivityLifecycle {
    private VastAd adData;
    /**
     * Recorded before the landscape lock and restored by removeFullscreen. It stays UNSPECIFIED if
     * no lock was ever requested.
     */
    int originalOrientation;
    private ScreenPoint listener;
    private transient AdContainerHolder adView;
    /**
     * Used with compareAndSet, so the window setup runs at most once per controller.
     */
    private AtomicBoolean fullscreenApplied = new AtomicBoolean(false);
    /**
     * Used with compareAndSet, so the orientation lock is requested at most once per controller.
     */
    private AtomicBoolean orientationLocked = new AtomicBoolean(false);
    private transient WindowManager windowManager;

    public FullscreenAdController(VastAd vastAd, ScreenPoint positionProvider) {
        this.originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        this.adData = vastAd;
        this.listener = positionProvider;
    }

    /**
     * Without a ScreenPoint, listener stays null, so onCreate always goes straight to
     * applyFullscreen.
     */
    public FullscreenAdController(VastAd vastAd) {
        this.originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        this.adData = vastAd;
    }

    final void applyFullscreen(Activity activity) {
        // The lock is requested at most once and the prior orientation is recorded first.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE && orientationLocked.compareAndSet(false, true)) {
            this.originalOrientation = ScreenInfo.getScreenOrientation(activity.getWindowManager());
            // Changing the requested orientation can recreate the activity, which is why the
            // portrait case returns and leaves setup to a later call.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // wait for the activity to come back in landscape unless it already was
            if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && originalOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                return;
            }
        }
        // This point is reached at once if the activity already requested sensor landscape, if the
        // lock was taken earlier, or if the recorded orientation was already landscape or reverse
        // landscape.
        if (this.fullscreenApplied.compareAndSet(false, true)) {
            // The feature must be requested before setContentView below.
            if (!activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            // FLAG_FULLSCREEN hides the status bar.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setBackgroundResource(android.R.color.black);
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            AdProvider adProvider = new AdProvider(activity);
            // BannerAdController reads isNeedFullscreen to skip the inline visibility check and
            // delayed banner tasks.
            this.adData.setNeedFullscreen(true);
            adProvider.setUp(new AdChoiceLayout(activity), this.adData, new CloseListener(this, activity));
            activity.setContentView(adProvider.getView());
            super.sendMessage(3);
        }
    }

    @Override
    public final void onCreate(Activity activity) {
        new StringBuilder("CURRENT ORIENTATION: ").append(activity.getRequestedOrientation());
        this.windowManager = activity.getWindowManager();
        // The overlay path runs only when a ScreenPoint was given, no overlay has been made yet
        // and fullscreen is not yet applied. A later onCreate with adView already set goes to
        // applyFullscreen.
        if (this.listener != null && this.adView == null && !this.fullscreenApplied.get()) {
            this.adView = new AdContainerHolder(this.listener);
            FrameLayout frameLayout = new FrameLayout(activity);
            // #88000000 is semi-transparent black behind the animated container.
            frameLayout.setBackgroundColor(Color.parseColor("#88000000"));
            if (this.adView != null) {
                frameLayout.addView(this.adView.createContainer(activity, new Point(ScreenInfo.getDisplayWidth(windowManager), ScreenInfo.getDisplayHeight(windowManager)), windowManager));
            }
            activity.setContentView(frameLayout);
            this.adView.showAnimated(null, new OpenActivityTask(this, activity));
            return;
        }
        applyFullscreen(activity);
    }

    @Override
    public final void onResume(Activity activity) {
    }

    @Override
    public final void onPause(Activity activity) {
        // Passing zero for both animations removes the transition when the activity pauses.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed(Activity activity) {
        // Dismissal is posted to the main looper rather than run inline, so it happens after the
        // current back-press handling returns.
        new Handler(Looper.getMainLooper()).post(new DismissTask(this, activity));
    }

    /** Leaves the ad: the activity's orientation is restored and it finishes, reported as closed. */
    final void removeFullscreen(Activity activity) {
        activity.setRequestedOrientation(originalOrientation);
        activity.finish();
        super.sendMessage(1);
    }
}
