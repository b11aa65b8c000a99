/*
 * Animator listener that puts the reveal target on a software layer when the animation starts. On
 * end or cancel it restores the layer type the view had when the listener was built.
 */
package com.airpush;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens to events from the reveal animator to switch layer types on the view.
 *
 */
final class LayerTypeListener extends AnimatorListenerAdapter {

	private int originalLayerType;
	private RevealState state;
	private int softwareLayerType;


	LayerTypeListener(RevealState revealState) {
		state = revealState;
		softwareLayerType = View.LAYER_TYPE_SOFTWARE;
		// This is read only once, so the type the view had when the listener was created is what
		// end and cancel restore.
		originalLayerType = revealState.view.getLayerType();
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		state.view.setLayerType(originalLayerType, null);
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		state.view.setLayerType(originalLayerType, null);
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		state.view.setLayerType(softwareLayerType, null);
	}
}
