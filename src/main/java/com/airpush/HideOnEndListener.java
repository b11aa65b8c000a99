/*
 * Ends the slide-out sequence when the second animation started by SlideOutListener finishes. It
 * runs that listener's end action, then makes the AdContainerHolder's container invisible; the
 * other callbacks do nothing.
 */
package com.airpush;

import android.animation.Animator;
import android.view.View;

final class HideOnEndListener implements Animator.AnimatorListener {
    final SlideOutListener parent;

    HideOnEndListener(SlideOutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.parent.endAction.run();
        // parent.parent is the AdContainerHolder that SlideOutListener was built with.
        this.parent.parent.container.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
