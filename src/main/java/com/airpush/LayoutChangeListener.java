package com.airpush;

import android.view.View;

/**
 * Realigns the AdChoice button after each layout pass, once the button has been added.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final AdChoiceLayout layout;

    LayoutChangeListener(AdChoiceLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Before the button is added there is nothing to align, so layout passes until then are
        // ignored.
        if (layout.adChoiceShown) {
            AdChoiceLayout.alignAdChoiceView(layout);
        }
    }
}
