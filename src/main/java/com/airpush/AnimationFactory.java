/*
 * Builds a circular reveal animator for a view whose parent is a RevealViewContainer. Because
 * isRevealSupported returns false, Lollipop and later get the platform reveal. Older releases
 * animate a RevealState's radius through the shared radius property and register that state with
 * the parent's manager so the container clips drawing. Listeners clear the state when the
 * animation ends and switch to a software layer while it runs.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class AnimationFactory {

	private static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

	public static Animator createRevealAnimator(View target, int centerX, int centerY, float startRadius, float endRadius) {

		// This check comes first because the fallback path needs the parent's manager, and every
		// path requires such a parent.
		if (!(target.getParent() instanceof RevealViewContainer)) throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");

		RevealViewManager manager = ((RevealViewContainer) target.getParent()).getViewRevealManager();
		Animator finalAnimator;

		if (RevealViewManager.isRevealSupported()) {
			finalAnimator = ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
		} else if (isLollipopOrLater) {
			finalAnimator = ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
		} else {
			RevealState revealState = new RevealState(target, centerX, centerY, startRadius, endRadius);
			finalAnimator = ObjectAnimator.ofFloat(revealState, RevealViewManager.SUPPORT_CIRCULAR_REVEAL, revealState.startRadius, revealState.endRadius);
			((ObjectAnimator) finalAnimator).addListener(new RevealAnimationListener(manager));
			manager.targets.put(revealState.view, revealState);
			// The layer listener is only added when the view is not already software-layered, so
			// nothing is switched or restored in that case.
			if (View.LAYER_TYPE_SOFTWARE != target.getLayerType()) ((ObjectAnimator) finalAnimator).addListener(new LayerTypeListener(revealState));
		}

		return finalAnimator;
	}
}
