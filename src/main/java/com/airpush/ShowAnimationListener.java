/*
 * Acts only when the reveal animation ends; start, cancel and repeat do nothing. The view and the
 * end action are read from the ShowRunnable at that moment, so either may be null.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * After the reveal, fades the shown view in and runs the end action, where they were given.
 */
final class ShowAnimationListener implements Animator.AnimatorListener {
    final ShowRunnable runnable;

    ShowAnimationListener(ShowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (runnable.view != null) {
            // Alpha goes from 0 to 1 over 300 ms, and the view is made visible in the same step,
            // so it appears faded out rather than flashing in fully drawn.
            ObjectAnimator.ofFloat(runnable.view, "alpha", 0.0f, 1.0f).setDuration(300L).start();
            runnable.view.setVisibility(View.VISIBLE);
        }
        if (runnable.endAction != null) {
            // Runs at once, without waiting for the 300 ms fade to end.
            runnable.endAction.run();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
