/*
 * Applies the overlay's current layout params to its ad view through the window manager, so
 * changes made to those params take effect.
 */
package com.airpush;

final class UpdateLayoutTask implements Runnable {
    final FloatingAdManager overlay;

    UpdateLayoutTask(FloatingAdManager overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        this.overlay.windowManager.updateViewLayout(this.overlay.adView, this.overlay.layoutParams);
    }
}
