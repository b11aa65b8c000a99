package com.airpush;

/**
 * Dismisses the widget's floating icon the way a drag off the screen does, unless a tap or a
 * drag has already closed it.
 */
final class DismissOverlayTask implements Runnable {
    final WidgetOverlay overlay;

    DismissOverlayTask(WidgetOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        // Checked when the task runs, not when posted, so a tap or drag meanwhile wins.
        if (!overlay.closed) {
            overlay.overlay.callback.onDismiss();
        }
    }
}
