/*
 * Owns one floating ad icon window that is added directly to a WindowManager. The constructor
 * prepares top-left-gravity params of the given square size at 0,0. showAd adds the view, installs
 * DragTouchListener, and scales and fades it in over 150 ms; removeAdView takes it out again. The
 * package-visible fields are state shared with DragTouchListener and OrientationReceiver:
 * layoutParams holds the position, touchOffset the drag grip, lastPosition and the percent fields
 * the place to restore after rotation, and orientation the last orientation seen.
 */
package com.airpush;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

public final class FloatingAdManager {
    AdIconView adView;
    /**
     * May be null; DragTouchListener then never dismisses.
     */
    DismissListener callback;
    /**
     * Starts at 0, which matches neither the portrait nor the landscape value, so
     * OrientationReceiver treats its first broadcast as a change.
     */
    int orientation;
    PointF lastPosition = new PointF();
    public WindowManager.LayoutParams layoutParams;
    Context context;
    StatusBarHelper sizeProvider;
    PointF touchOffset = new PointF();
    // Last position as a percentage of the display height and width
    public float yPercent;
    public float xPercent;
    public WindowManager windowManager;

    public FloatingAdManager(@NonNull Context context, @NonNull WindowManager windowManager, int size) {
        // Keeps the application context, so the manager holds no reference to the caller's
        // shorter-lived context.
        this.context = context.getApplicationContext();
        this.windowManager = windowManager;
        this.sizeProvider = StatusBarHelper.instance;
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.layoutParams.width = size;
        this.layoutParams.height = size;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        // Not focusable, so input focus stays with the app's own window; no-limits lets the icon
        // extend past the screen edges, as the drag bounds allow.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        // With top-start gravity, x and y are offsets from the top-left corner, which is what
        // DragTouchListener and OrientationReceiver write.
        this.layoutParams.gravity = Gravity.TOP | Gravity.START;
        this.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public final void removeAdView() {
        if (this.adView != null) {
            try {
                // Removes the view synchronously; if it throws, the exception is dropped and
                // adView keeps its old value.
                this.windowManager.removeViewImmediate(this.adView);
                this.adView = null;
            } catch (Exception e) {
            }
        }
    }

    public final boolean showAd(AdIconView adIconView) {
        // Only one ad at a time: while one is shown this returns false, so removeAdView must come
        // first.
        if (this.adView != null) {
            return false;
        }
        this.layoutParams.token = null;
        try {
            this.windowManager.addView(adIconView, this.layoutParams);
            this.adView = adIconView;
            // The listener is set only after addView succeeds; if addView throws, adView stays
            // null.
            this.adView.setInterrationsListener(new DragTouchListener(this));
            AnimationController animationController = adIconView.animationController;
            NoOpRunnable noOpRunnable = new NoOpRunnable(adIconView);
            animationController.view.clearAnimation();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(animationController.view, "scaleX", 0.0f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(animationController.view, "scaleY", 0.0f, 1.0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(animationController.view, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            // Scale on both axes and alpha run together from 0 to 1; ActionEndListener receives
            // the controller and the NoOpRunnable.
            animatorSet.play(scaleX).with(scaleY).with(alpha);
            animatorSet.setDuration(150L);
            animatorSet.addListener(new ActionEndListener(animationController, noOpRunnable));
            animatorSet.start();
            return true;
        } catch (Exception e) {
            // Any failure, including from addView, is logged through CrashReporter and reported as
            // false.
            CrashReporter.logException(e);
            return false;
        }
    }

    /**
     * Both setters only change layoutParams; the caller must call updateViewLayout, as
     * DragTouchListener does, for the move to show.
     */
    final void setPositionX(int x) {
        this.layoutParams.x = x;
    }

    final void setPositionY(int y) {
        this.layoutParams.y = y;
    }
}
