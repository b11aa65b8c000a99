package com.airpush;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Once the grow set ends, plays the shrink from 1.1x back to 1x in a set of its own.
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
        // The grow set is done with, so it keeps no listener.
        set.removeAllListeners();
        final ObjectAnimator mPulseScaleXDown = ObjectAnimator.ofFloat(controller.view, "scaleX", 1.1f, 1f);
        final ObjectAnimator mPulseScaleYDown = ObjectAnimator.ofFloat(controller.view, "scaleY", 1.1f, 1f);
        // Added to the grow set, the shrink would play together with the grow animators it holds.
        final AnimatorSet shrink = new AnimatorSet();
        shrink.playTogether(mPulseScaleXDown, mPulseScaleYDown);
        shrink.setDuration(160);
        shrink.start();
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
