/*
 * Forwards a click on the view it is attached to as a close event to the owning WebAdView's events
 * listener.
 */
package com.airpush;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WebAdView owner;

    CloseClickListener(WebAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.eventsListener.onClose();
    }
}
