/*
 * On a configuration-change broadcast, moves the floating ad so it keeps its relative place after
 * a rotation. It compares the application's current orientation with the one FloatingAdManager
 * last stored. On a change it sets the window's requested orientation, resets the drag offset, and
 * turns the stored xPercent and yPercent back into pixels for the new display size. It then posts
 * an UpdateLayoutTask to the main looper. The rotation switch only prints the display rotation to
 * standard output.
 */
package com.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public final class OrientationReceiver extends BroadcastReceiver {
    final WidgetOverlay owner;

    public OrientationReceiver(WidgetOverlay overlayAd) {
        this.owner = overlayAd;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
            FloatingAdManager floatingAdManager = this.owner.overlay;
            int orientation = this.owner.application.getResources().getConfiguration().orientation;
            Display defaultDisplay = ((WindowManager) floatingAdManager.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            switch (defaultDisplay.getRotation()) {
                case Surface.ROTATION_0:
                    System.out.println("SCREEN_ORIENTATION_PORTRAIT");
                    break;
                case Surface.ROTATION_90:
                    System.out.println("SCREEN_ORIENTATION_LANDSCAPE");
                    break;
                case Surface.ROTATION_180:
                    System.out.println("SCREEN_ORIENTATION_REVERSE_PORTRAIT");
                    break;
                case Surface.ROTATION_270:
                    System.out.println("SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
                    break;
            }
            // A broadcast with an unchanged orientation leaves the position alone.
            if (floatingAdManager.orientation != orientation) {
                floatingAdManager.orientation = orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    floatingAdManager.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    floatingAdManager.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                // Drops the grip from any earlier drag; the next onTouchDown sets a new one.
                floatingAdManager.touchOffset = new PointF();
                // Example: new width 1920 and xPercent 25 give 19 * 25 = 475, since the width is
                // divided by 100 in integer arithmetic first.
                int displayWidth = (int) ((ScreenInfo.getDisplayWidth(floatingAdManager.windowManager) / 100) * floatingAdManager.xPercent);
                int displayHeight = (int) ((ScreenInfo.getDisplayHeight(floatingAdManager.windowManager) / 100) * floatingAdManager.yPercent);
                // If the icon would end within 1.5 frame heights of the bottom, it is lifted by
                // half a frame plus 10. Example: display 1080, frame 100, y 980: 980 + 150 > 1080,
                // so y becomes 980 - 60 = 920.
                if (displayHeight + (floatingAdManager.adView.getFrameHeight() * 1.5d) > ((double) ScreenInfo.getDisplayHeight(floatingAdManager.windowManager))) {
                    displayHeight = (int) (((float) displayHeight) - (((float) (floatingAdManager.adView.getFrameHeight() / 2)) + 10.0f));
                }
                floatingAdManager.setPositionX(displayWidth);
                floatingAdManager.setPositionY(displayHeight);
                // Posted to the main looper with the manager after layoutParams already hold the
                // new position.
                new Handler(Looper.getMainLooper()).post(new UpdateLayoutTask(floatingAdManager));
            }
        }
    }
}
