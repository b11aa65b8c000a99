package com.airpush;

/**
 * Forwards a dismissal to the close button, which runs WidgetDismissTask when it hides.
 */
final class DismissAdapter implements DismissListener {
    final WidgetOverlay owner;
    final DragCallback callback;

    DismissAdapter(WidgetOverlay owner, DragCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        this.owner.icon.hide(new WidgetDismissTask(this));
    }
}
