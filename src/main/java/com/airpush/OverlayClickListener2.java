package com.airpush;

import android.view.View;

final class OverlayClickListener2 implements View.OnClickListener {

    final OverlayView presenter;

    final View view;

    OverlayClickListener2(OverlayView overlayView, View view) {
        this.presenter = overlayView;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.setOnClickListener(null);
        this.presenter.listener.onClosed();
    }
}
