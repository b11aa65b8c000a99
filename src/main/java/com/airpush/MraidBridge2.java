package com.airpush;

/**
 * The object exposed to page JavaScript as "mraid".
 */
final class MraidBridge2 {
    final EndCardView endCard;

    MraidBridge2(EndCardView endCardView) {
        this.endCard = endCardView;
    }
}
