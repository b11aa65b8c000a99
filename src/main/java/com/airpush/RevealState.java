package com.airpush;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.view.View;

/**
 * Class which is wired into a view that will maintain state of the reveal animation
 * and provide drawing of the circular reveal.
 *
 */
public final class RevealState {

    /**
     * The centre is relative to the view's own top-left corner. ContainerLayout adds the view's x
     * and y before clipping.
     */
    public final int centerX;
    public final int centerY;
    public float radius;
    /**
     * Reused every frame through reset, so no path is allocated while drawing.
     */
    public Path path = new Path();
    /**
     * REPLACE makes the circle the whole clip area for the child.
     */
    public Region.Op clipOp = Region.Op.REPLACE;
    public boolean animating;

    public View view;

    /**
     * The animator runs radius from startRadius to endRadius.
     */
    final float startRadius;
    final float endRadius;

    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    static {
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
    }

    public RevealState(View target, int centerX, int centerY, float startRadius, float endRadius) {
        view = target;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
    }
}
