/*
 * When the animation it watches ends, starts a second animation on the container's first child
 * through AnimationFactory.createRevealAnimator. That animation is centred on the holder's
 * position, runs from 3000 to 0 over 250 ms, and uses an accelerate-decelerate curve.
 * HideOnEndListener then finishes the sequence.
 */
package com.airpush;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SlideOutListener implements Animator.AnimatorListener {
    final AdContainerHolder parent;
    final Runnable endAction;

    SlideOutListener(AdContainerHolder parent, Runnable endAction) {
        this.parent = parent;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Animator animator = AnimationFactory.createRevealAnimator(
                parent.container.getChildAt(0),
                parent.position.x,
                parent.position.y,
                3000f,
                0f);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(250);
        // HideOnEndListener reads endAction and the holder back through this listener when the
        // second animation ends.
        animator.addListener(new HideOnEndListener(this));
        animator.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
