/*
 * Each run grows the icon to 1.1x over 160 ms, unless it is pressed. A ScaleBackListener then
 * shrinks it back. The runnable reposts itself a second later on the icon's handler.
 */
package com.airpush;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class PulseRunnable implements Runnable {
    final AdIconView view;

    PulseRunnable(AdIconView adIconView) {
        super();
        view = adIconView;
    }

    public final void run() {
        // While pressed, this beat is skipped but the loop keeps going.
        if (!view.pressed) {
            AnimationController controller = view.animationController;
            final ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(controller.view, "scaleX", 1f, 1.1f);
            final ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(controller.view, "scaleY", 1f, 1.1f);
            final AnimatorSet pulseUp = new AnimatorSet();
            pulseUp.playTogether(pulseScaleX, pulseScaleY);
            pulseUp.addListener(new ScaleBackListener(controller, pulseUp));
            pulseUp.setDuration(160);
            pulseUp.start();
        }
        // Reposts even on skipped beats, so only removing the handler's callbacks ends the loop.
        view.handler.postDelayed(this, 1000);
    }
}
