/*
 * Plays the container's entrance: a 500 ms reveal animator on its first child, centred on the
 * holder's position, with ShowAnimationListener attached, after which the container is made
 * visible. AdContainerHolder.showAnimated posts it, so createContainer must already have set
 * container and position.
 */
package com.airpush;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class ShowRunnable implements Runnable {
    final Runnable endAction;
    final AdContainerHolder holder;
    final View view;

    ShowRunnable(AdContainerHolder adContainerHolder, View view, Runnable runnable) {
        this.holder = adContainerHolder;
        this.view = view;
        this.endAction = runnable;
    }

    @Override
    public final void run() {
        Animator reveal = AnimationFactory.createRevealAnimator(this.holder.container.getChildAt(0), this.holder.position.x, this.holder.position.y, 0.0f, 3000.0f);
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.setDuration(500);
        reveal.addListener(new ShowAnimationListener(this));
        reveal.start();
        this.holder.container.setVisibility(View.VISIBLE);
    }
}
