/*
 * Consumes move events on the view it is attached to, so drags and scrolls never reach it; all
 * other touch actions return false and fall through to normal handling.
 */
package com.airpush;

import android.view.MotionEvent;
import android.view.View;

final class MoveBlockingTouchListener implements View.OnTouchListener {
    final WebAdView owner;

    MoveBlockingTouchListener(WebAdView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
