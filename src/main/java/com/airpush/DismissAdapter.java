package com.airpush;

/**
 * Forwards a dismissal to the close button, which runs DismissTask2 when it hides.
 */
final class DismissAdapter implements DismissListener {
    final OverlayAd2 owner;
    final DragCallback callback;

    DismissAdapter(OverlayAd2 owner, DragCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        this.owner.closeButton.hide(new DismissTask2(this));
    }
}
