package com.airpush;

public final class LayoutRunnable implements Runnable {
    final OverlayAd2 owner;

    public LayoutRunnable(OverlayAd2 overlayAd) {
        this.owner = overlayAd;
    }

    @Override
    public final void run() {
        this.owner.show();
    }
}
