/*
 * Runnable that unlocks touch on an EndCardView by setting touchUnlocked. EndCardView posts it
 * closeLoadDelay after being attached.
 */
package com.airpush;

final class EnableTouchRunnable implements Runnable {
    final EndCardView endCard;

    EnableTouchRunnable(EndCardView endCardView) {
        this.endCard = endCardView;
    }

    @Override
    public final void run() {
        endCard.touchUnlocked = true;
    }
}
