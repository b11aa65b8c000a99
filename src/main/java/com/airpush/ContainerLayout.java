/*
 * FrameLayout that owns a RevealViewManager and clips each child that is being revealed to a
 * circle while it draws. For a child whose RevealState is animating, it rebuilds the path as a
 * circle centred at the child's position plus the reveal centre, with the current radius, and
 * clips the canvas to it before drawing normally. save and restore in try/finally stop the clip
 * from leaking into the next child's drawing.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A Layout which handles reveal draw operations.
 *
 */
public final class ContainerLayout extends FrameLayout implements RevealViewContainer {

	private RevealViewManager revealManager;

	/**
	 * @param ctx the view context
	 */
	public ContainerLayout(Context ctx) {
		super(ctx, null, 0);
		revealManager = new RevealViewManager();
	}

	@SuppressWarnings("deprecation")
    @Override
	protected final boolean drawChild(Canvas canvas, View child, long drawingTime) {
		try {
			canvas.save();
			RevealState revealState = revealManager.targets.get(child);
			if (revealState != null && child == revealState.view && revealState.animating) {
				revealState.path.reset();
				revealState.path.addCircle(child.getX() + revealState.centerX, child.getY() + revealState.centerY, revealState.radius, Path.Direction.CW);
				canvas.clipPath(revealState.path, revealState.clipOp);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Asks for the outline to be rebuilt on each clipped draw, on the releases
					// where views have outlines.
					child.invalidateOutline();
				}
			}

			return super.drawChild(canvas, child, drawingTime);

		} finally {
			canvas.restore();
		}
	}



	@Override
	public final RevealViewManager getViewRevealManager() {
		return revealManager;
	}

}
