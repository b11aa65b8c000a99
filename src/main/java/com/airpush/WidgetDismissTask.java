/*
 * Runs after the icon hides on a dismissal: marks the widget closed, removes the ad view,
 * unregisters and clears the receiver if one is set, then tells the drag callback the drag ended.
 */
package com.airpush;

final class WidgetDismissTask implements Runnable {
    final DismissAdapter owner;

    WidgetDismissTask(DismissAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.closed = true;
        owner.owner.overlay.removeAdView();
        if (owner.owner.receiver != null) {
            owner.owner.application.unregisterReceiver(owner.owner.receiver);
            owner.owner.receiver = null;
        }
        // onDragEnd comes last, after the view is already removed.
        owner.callback.onDragEnd();
    }
}
