/*
 * Moves the floating ad window while the user drags it, and dismisses the ad when a touch starts
 * outside the allowed area. onTouchDown stores the gap between the finger and the window's
 * top-left corner in the owner's touchOffset. onTouchMove subtracts that gap from the raw screen
 * coordinates, keeps each axis in bounds, writes the result into the owner's layoutParams and
 * calls updateViewLayout. shouldIgnoreTouch also turns the last position into xPercent and
 * yPercent, which OrientationReceiver uses to place the icon after a rotation.
 */
package com.airpush;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.MotionEvent;

final class DragTouchListener implements InteractionListener {
    final FloatingAdManager owner;

    DragTouchListener(FloatingAdManager floatingAdManager) {
        this.owner = floatingAdManager;
    }

    @Override
    public final void onTouchDown(PointF pointF) {
        // The stored gap keeps the window from jumping to put its corner under the finger.
        // Example: touch x 300, window x 250 gives an offset of 50.
        this.owner.touchOffset.set(pointF.x - ((float) this.owner.layoutParams.x), pointF.y - ((float) this.owner.layoutParams.y));
    }

    @Override
    public final void onTouchMove(MotionEvent motionEvent) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Half the difference between image height and frame height, scaled by density, is added
        // to both coordinates. Example: image 80, frame 60, density 2 gives 20.
        float offset = (Math.abs(this.owner.adView.getImageHeight() - this.owner.adView.getFrameHeight()) * density) / 2.0f;
        float rawX = motionEvent.getRawX() - this.owner.touchOffset.x;
        float rawY = motionEvent.getRawY() - this.owner.touchOffset.y;
        int displayWidth = ScreenInfo.getDisplayWidth(this.owner.windowManager);
        int displayHeight = ScreenInfo.getDisplayHeight(this.owner.windowManager);
        float frameHeight = ((float) this.owner.adView.getFrameHeight()) / 2.0f;
        // An axis moves only while the corner stays between a little beyond minus half a frame and
        // half a frame short of the display edge; otherwise it keeps its old value, so the icon
        // stops at the edge.
        if ((10.0f * density) + rawX > (-frameHeight) && rawX < ((float) displayWidth) - frameHeight) {
            this.owner.setPositionX((int) (rawX + offset));
        }
        // The vertical limit also subtracts the status bar height.
        if ((10.0f * density) + rawY > (-frameHeight) && rawY < (((float) displayHeight) - ((float) this.owner.sizeProvider.getStatusBarHeight())) - frameHeight) {
            this.owner.setPositionY((int) (rawY + offset));
        }
        // Recorded after the bounds checks, so shouldIgnoreTouch turns the accepted position into
        // percentages.
        this.owner.lastPosition = new PointF((float) this.owner.layoutParams.x, (float) this.owner.layoutParams.y);
        this.owner.windowManager.updateViewLayout(this.owner.adView, this.owner.layoutParams);
    }

    @Override
    public final boolean shouldIgnoreTouch(PointF pointF) {
        boolean ignore;
        int displayWidth = ScreenInfo.getDisplayWidth(this.owner.windowManager);
        int displayHeight = ScreenInfo.getDisplayHeight(this.owner.windowManager);
        // The display size is divided by 100 in integer arithmetic before the division. Example: y
        // 960 on a 1920 display gives 960 / 19, about 50.5.
        this.owner.yPercent = this.owner.lastPosition.y / ((float) (ScreenInfo.getDisplayHeight(this.owner.windowManager) / 100));
        this.owner.xPercent = this.owner.lastPosition.x / ((float) (ScreenInfo.getDisplayWidth(this.owner.windowManager) / 100));
        float x = pointF.x - this.owner.touchOffset.x;
        float y = pointF.y - this.owner.touchOffset.y;
        float frameHeight = ((float) this.owner.adView.getFrameHeight()) / 2.0f;
        boolean insideX = x > (-frameHeight) && x < ((float) displayWidth) - frameHeight;
        boolean insideY = y > (-frameHeight) && y < (((float) displayHeight) - ((float) this.owner.sizeProvider.getStatusBarHeight())) - frameHeight;
        // The touch is handled (false) when the point is in bounds or no callback is set;
        // otherwise onDismiss runs and true is returned.
        if ((insideX && insideY) || this.owner.callback == null) {
            ignore = false;
        } else {
            this.owner.callback.onDismiss();
            ignore = true;
        }
        return ignore;
    }
}
