/*
 * Builds the icon's scale and fade animations as property animators on the AdIconView it wraps.
 * Timings in the static fields are seconds, converted to milliseconds when used. The shared
 * statics apply to every controller and to the press animation in AdIconView.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;

public final class AnimationController {
    /**
     * Seconds; 0.2 becomes 200 ms.
     */
    static double restoreDuration = 0.2;
    static double restoreDelay = 0.0;
    static float baseScaleX = 1.0f;
    static float baseScaleY = 1.0f;
    static float baseAlpha = 1.0f;
    static float baseScale = 1.0f;
    static double pressDuration = 0.1;
    static double pressDelay = 0.0;
    /**
     * With enlargedWidth 76, the enlarged scale factor is 76/72 ≈ 1.056 on both axes.
     */
    static float baseWidth = 72.0f;
    static float baseHeight = 72.0f;
    static float enlargedWidth = 76.0f;
    AdIconView view;

    public AnimationController(AdIconView adIconView) {
        super();
        view = adIconView;
    }

    /**
     * Shrinks from 76/72 to 1 over 200 ms. The start value is fixed rather than read from the
     * view.
     */
    public final void restoreScale() {
        final ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", enlargedWidth / baseWidth, 1.0f);
        final ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", enlargedWidth / baseWidth, 1.0f);
        final AnimatorSet restoreScale = new AnimatorSet();
        restoreScale.setDuration((long) (restoreDuration * 1000.0));
        restoreScale.setStartDelay((long) (restoreDelay * 1000.0));
        restoreScale.playTogether(scaleXDown, scaleYDown);
        restoreScale.start();
    }

    /**
     * Shrinks scale and alpha to 0 together in 200 ms, then runs onEnd through RunOnEndListener;
     * the view stays at zero size and alpha afterwards.
     */
    public final void fadeOut(@NonNull Runnable onEnd) {
        view.clearAnimation();
        final ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0f);
        final ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0f);
        final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        final AnimatorSet actionSet = new AnimatorSet();
        actionSet.playTogether(scaleXOut, scaleYOut, alphaOut);
        actionSet.setDuration(200);
        actionSet.addListener(new RunOnEndListener(this, onEnd));
        actionSet.start();
    }
}
