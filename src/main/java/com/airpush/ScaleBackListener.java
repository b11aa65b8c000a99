package com.airpush;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Reuses the finished grow set to play the shrink from 1.1x back to 1x.
 */
final class ScaleBackListener implements Animator.AnimatorListener {
    final AnimationController controller;
    final AnimatorSet set;

    ScaleBackListener(AnimationController controller, AnimatorSet set) {
        super();
        this.controller = controller;
        this.set = set;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        // Listeners are removed first; otherwise the shrink's end would trigger another shrink
        // indefinitely.
        set.removeAllListeners();
        final ObjectAnimator mPulseScaleXDown = ObjectAnimator.ofFloat(controller.view, "scaleX", 1.1f, 1f);
        final ObjectAnimator mPulseScaleYDown = ObjectAnimator.ofFloat(controller.view, "scaleY", 1.1f, 1f);
        set.playTogether(new Animator[]{mPulseScaleXDown, mPulseScaleYDown});
        set.setDuration(160);
        set.start();
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
