/*
 * Animator listener that runs the given Runnable when an animation ends and ignores cancel, repeat
 * and start. Android also calls onAnimationEnd after a cancel, so onEnd runs then as well.
 */
package com.airpush;

import android.animation.Animator;

final class ActionEndListener implements Animator.AnimatorListener {
    final AnimationController controller;
    final Runnable onEnd;

    ActionEndListener(AnimationController controller, Runnable onEnd) {
        super();
        this.controller = controller;
        this.onEnd = onEnd;
    }


    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        onEnd.run();
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
