/*
 * Builds an invisible, colour-filled container for an ad and animates it into and out of view.
 * createContainer must run first, because it sets container and records position, the point that
 * the reveal animators in ShowRunnable and HideRunnable are given as their centre. showAnimated
 * posts the reveal to the container. hideAnimated fades a view out and hands the end to
 * SlideOutListener, guarded by hiding.
 */
package com.airpush;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class AdContainerHolder {
    public ViewGroup container;
    /**
     * Set by the first hideAnimated call; it is private and nothing here clears it, so later calls
     * skip the fade.
     */
    private boolean hiding = false;
    private ScreenPoint config;
    /**
     * Reveal centre in container coordinates, set by createContainer and read by ShowRunnable and
     * HideRunnable.
     */
    Point position;

    public AdContainerHolder(ScreenPoint screenPoint) {
        this.config = screenPoint;
    }

    public final ViewGroup createContainer(@NonNull Activity activity, Point point, WindowManager windowManager) {
        int x = this.config.posX;
        // The container is centred horizontally, so posX is shifted by half the gap between the
        // display width and the container width. Example: display 1080, width 600, posX 700 gives
        // 700 - 240 = 460.
        int centeredX = this.config.posX - ((ScreenInfo.getDisplayWidth(windowManager) - point.x) / 2);
        // The container is bottom-aligned, so posY drops by the whole vertical gap and then gains
        // 25dp. Example: display 1920, height 800, posY 1500, density 3 gives 1500 - 1120 + 75 =
        // 455.
        int offsetY = (int) (this.config.posY - (ScreenInfo.getDisplayHeight(windowManager) - point.y) + UiUtils.dpToPx(activity, 25));
        // A dimension of -1 (MATCH_PARENT in the layout params below) fills the display, so that
        // axis keeps the raw configured coordinate.
        int y = point.y == -1 ? this.config.posY : offsetY;
        if (point.x != -1) {
            x = centeredX;
        }
        this.position = new Point(x, y);
        Context applicationContext = activity.getApplicationContext();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(point.x, point.y);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ContainerLayout containerLayout = new ContainerLayout(applicationContext);
        containerLayout.setLayoutParams(layoutParams);
        View view = new View(applicationContext);
        // config.kind is used as the colour of child 0, the view that both reveal runnables
        // animate.
        view.setBackgroundColor(this.config.kind);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        containerLayout.addView(view);
        this.container = containerLayout;
        // Starts invisible; ShowRunnable and HideRunnable set it visible once their animation has
        // started.
        this.container.setVisibility(View.INVISIBLE);
        return this.container;
    }

    public final void hideAnimated(View view, Runnable runnable) {
        if (!this.hiding) {
            this.hiding = true;
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(150);
            fadeOut.addListener(new SlideOutListener(this, runnable));
            fadeOut.start();
        }
    }

    public final void showAnimated(View view, Runnable runnable) {
        // Posted rather than run now, so the reveal starts on the container's thread after the
        // work already queued there.
        this.container.post(new ShowRunnable(this, view, runnable));
    }
}
