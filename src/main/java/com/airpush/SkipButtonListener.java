package com.airpush;

import android.view.View;

/**
 * The skip button skips the video through the container callback.
 */
final class SkipButtonListener implements View.OnClickListener {
    final BaseVideoBanner container;

    SkipButtonListener(BaseVideoBanner baseVideoBanner) {
        this.container = baseVideoBanner;
    }

    /**
     * Only forwards the tap; what skipping does is up to the container's callback.
     */
    @Override
    public final void onClick(View view) {
        container.callback.onSkip();
    }
}
