/*
 * Presents an overlay ad. Showing wires a listener into the view and adds the view to the layout,
 * while release hands teardown to the view.
 */
package com.airpush;

import android.support.annotation.NonNull;

public final class OverlayAdPresenter extends AdPresenter<OverlayView, OverlayAd> {
    public OverlayAdPresenter(@NonNull AdLayout adLayout, @NonNull OverlayView overlayView, @NonNull OverlayAd overlayAd, AdOptions adOptions) {
        super(adLayout, overlayView, overlayAd, adOptions);
    }

    @Override
    public final boolean show() {
        this.layout.showAdChoiceButton(1);
        this.view.setListener(new OverlayAdViewListener(this));
        this.layout.addView(this.view);
        return true;
    }

    @Override
    public final boolean canShow() {
        return true;
    }

    @Override
    public final void release() {
        this.view.release();
    }
}
