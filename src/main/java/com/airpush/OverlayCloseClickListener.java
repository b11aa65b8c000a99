/*
 * Click handler for the close control that reports the overlay closed.
 */
package com.airpush;

import android.view.View;

final class OverlayCloseClickListener implements View.OnClickListener {

    final OverlayView presenter;

    final View view;

    OverlayCloseClickListener(OverlayView overlayView, View view) {
        this.presenter = overlayView;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Detaches itself first so a second tap cannot report the close twice.
        this.view.setOnClickListener(null);
        this.presenter.listener.onClosed();
    }
}
