/*
 * Animator listener whose only action is at the end of the animation it watches. At that point it
 * fades the view held by its HideRunnable from alpha 0 to 1 over 300 ms and makes the view
 * visible.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

final class FadeInListener implements Animator.AnimatorListener {
    final HideRunnable container;

    FadeInListener(HideRunnable container) {
        this.container = container;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ObjectAnimator.ofFloat(this.container.view, "alpha", 0.0f, 1.0f).setDuration(300L).start();
        // The view is made visible only after the fade has been started from alpha 0.
        this.container.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
