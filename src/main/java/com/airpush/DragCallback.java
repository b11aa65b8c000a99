/*
 * Declares the two drag callbacks: a move carrying a point and an int, and an end.
 */
package com.airpush;

import android.graphics.PointF;

public interface DragCallback {
    void onDragEnd();

    void onDragMove(PointF pointF, int i);
}
