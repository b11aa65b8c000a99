package com.airpush;

import android.view.View;

/**
 * The close button closes the ad through the container callback.
 */
final class CloseButtonListener implements View.OnClickListener {
    final BaseVideoBanner container;

    CloseButtonListener(BaseVideoBanner baseVideoBanner) {
        this.container = baseVideoBanner;
    }

    @Override
    public final void onClick(View view) {
        container.callback.onClose();
    }
}
