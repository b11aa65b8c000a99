/*
 * Hooks AdIconView calls on press, on drag when a tap listener is set, and on release.
 */
package com.airpush;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface InteractionListener {
    void onTouchDown(PointF pt);
    void onTouchMove(MotionEvent evt);
    boolean shouldIgnoreTouch(PointF pt);
}
