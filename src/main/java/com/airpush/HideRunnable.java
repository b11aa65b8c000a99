/*
 * Plays the container's exit. A 400 ms reveal animator runs on the container's first child from
 * the holder's position, with FadeInListener attached, and at the same time the container's alpha
 * fades from 0.5 to 0 over 800 ms.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class HideRunnable implements Runnable {
    final AdContainerHolder holder;
    final View view;

    public HideRunnable(AdContainerHolder adContainerHolder, View view) {
        this.holder = adContainerHolder;
        this.view = view;
    }

    @Override
    public final void run() {
        // The same 0 and 3000 arguments and the same centre as ShowRunnable; child 0 is the colour
        // view that createContainer adds.
        Animator reveal = AnimationFactory.createRevealAnimator(this.holder.container.getChildAt(0), this.holder.position.x, this.holder.position.y, 0.0f, 3000.0f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.holder.container, "alpha", 0.5f, 0.0f).setDuration(800);
        reveal.setInterpolator(new AccelerateDecelerateInterpolator());
        reveal.setDuration(400);
        reveal.addListener(new FadeInListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(reveal, fadeOut);
        animatorSet.start();
        // Set after the animations start, because createContainer leaves the container invisible.
        this.holder.container.setVisibility(View.VISIBLE);
    }
}
