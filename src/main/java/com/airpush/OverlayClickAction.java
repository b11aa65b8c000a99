/*
 * Handles a tap on the floating icon. It reports the icon's centre and average colour to the drag
 * callback, then marks the widget closed, removes the ad view, and unregisters the receiver
 * registered by WidgetOverlay.show.
 */
package com.airpush;

import android.graphics.PointF;

final class OverlayClickAction implements TapListener {
    final WidgetOverlay owner;
    final int size;
    final DragCallback callback;

    OverlayClickAction(WidgetOverlay owner, int size, DragCallback callback) {
        this.owner = owner;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public final void onTap() {
        FloatingAdManager overlay = owner.overlay;
        PointF pos = new PointF(
                overlay.layoutParams.x,
                overlay.layoutParams.y
        );
        // Layout x and y give the top-left corner, so adding half the size gives the centre. For
        // example, x 100 with size 160 gives 180; size / 2 is integer division.
        pos.x += size / 2;
        pos.y += size / 2;
        callback.onDragMove(pos, owner.icon.getAverageColor());
        owner.closed = true;
        owner.overlay.removeAdView();
        // Clearing the field after unregistering lets the other close path skip it, since
        // unregistering a receiver that is not registered throws.
        if (owner.receiver != null) {
            owner.application.unregisterReceiver(owner.receiver);
            owner.receiver = null;
        }
    }
}
