/*
 * Keeps a RevealState's animating flag in step with its ObjectAnimator. Setting it on start makes
 * ContainerLayout clip the view; clearing it on end, and removing the state from the manager,
 * stops the clipping. The animator's target has to be a RevealState.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class RevealAnimationListener extends AnimatorListenerAdapter {

	final RevealViewManager manager;

	RevealAnimationListener(RevealViewManager revealViewManager) {
		manager = revealViewManager;
	}

	public final void onAnimationEnd(Animator animator) {
		RevealState revealState = (RevealState) ((ObjectAnimator) animator).getTarget();
		revealState.animating = false;
		manager.targets.remove(revealState.view);
	}

	public final void onAnimationStart(Animator animator) {
		((RevealState) ((ObjectAnimator) animator).getTarget()).animating = true;
	}
}
