/*
 * Defers WidgetOverlay.show to whatever thread or queue runs this Runnable.
 */
package com.airpush;

public final class LayoutRunnable implements Runnable {
    final WidgetOverlay owner;

    public LayoutRunnable(WidgetOverlay overlayAd) {
        this.owner = overlayAd;
    }

    @Override
    public final void run() {
        this.owner.show();
    }
}
