/*
 * Object exposed to end-card pages as the "mraid" JavaScript interface; it holds only its
 * EndCardView.
 */
package com.airpush;

final class EndCardBridge {
    final EndCardView endCard;

    EndCardBridge(EndCardView endCardView) {
        this.endCard = endCardView;
    }
}
