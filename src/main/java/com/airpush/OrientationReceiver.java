package com.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

public final class OrientationReceiver extends BroadcastReceiver {
    final WidgetOverlay owner;

    public OrientationReceiver(WidgetOverlay overlayAd) {
        this.owner = overlayAd;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.CONFIGURATION_CHANGED")) {
            FloatingAdManager floatingAdManager = this.owner.overlay;
            int orientation = this.owner.application.getResources().getConfiguration().orientation;
            Display defaultDisplay = ((WindowManager) floatingAdManager.context.getSystemService("window")).getDefaultDisplay();
            switch (defaultDisplay.getRotation()) {
                case 0:
                    System.out.println("SCREEN_ORIENTATION_PORTRAIT");
                    break;
                case 1:
                    System.out.println("SCREEN_ORIENTATION_LANDSCAPE");
                    break;
                case 2:
                    System.out.println("SCREEN_ORIENTATION_REVERSE_PORTRAIT");
                    break;
                case 3:
                    System.out.println("SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
                    break;
            }
            defaultDisplay.getRotation();
            if (floatingAdManager.orientation != orientation) {
                floatingAdManager.orientation = orientation;
                if (orientation == 2) {
                    floatingAdManager.layoutParams.screenOrientation = 0;
                }
                if (orientation == 1) {
                    floatingAdManager.layoutParams.screenOrientation = 1;
                }
                floatingAdManager.touchOffset = new PointF();
                int displayWidth = (int) ((ScreenInfo.getDisplayWidth(floatingAdManager.windowManager) / 100) * floatingAdManager.xPercent);
                int displayHeight = (int) ((ScreenInfo.getDisplayHeight(floatingAdManager.windowManager) / 100) * floatingAdManager.yPercent);
                if (displayHeight + (floatingAdManager.adView.getFrameHeight() * 1.5d) > ((double) ScreenInfo.getDisplayHeight(floatingAdManager.windowManager))) {
                    displayHeight = (int) (((float) displayHeight) - (((float) (floatingAdManager.adView.getFrameHeight() / 2)) + 10.0f));
                }
                floatingAdManager.setPositionX(displayWidth);
                floatingAdManager.setPositionY(displayHeight);
                new Handler(Looper.getMainLooper()).post(new UpdateLayoutTask(floatingAdManager));
            }
        }
    }
}
