/*
 * Screen metrics and capability helpers. init caches the default display's pixel width and height
 * from Display.getSize in static fields, and getScreenWidth reads the width back, so init must run
 * first. The other methods take a WindowManager or Context and query it on every call without
 * using the cache. getScreenOrientation combines the rotation with the current width and height to
 * infer the device's natural orientation, then picks an ActivityInfo orientation constant.
 */
package com.airpush;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

import org.json.JSONObject;

public class ScreenInfo {

    /**
     * Zero means init has not stored a value yet; getScreenWidth treats it as uninitialized.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * Throws IllegalStateException while the cached width is 0, which also happens if init ran on
     * a display that reported a width of 0.
     */
    public static int getScreenWidth() {
        if (screenWidth == 0) {
            throw new IllegalStateException(ScreenInfo.class.getSimpleName()
                    + " is not initialized, call init(Context ctx) method first.");
        }
        return screenWidth;
    }

    /**
     * Pixel width from DisplayMetrics, read fresh on each call; getDisplayHeight is the height
     * counterpart.
     */
    public static int getDisplayWidth(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Overwrites both cached values on each call, so calling it again after a rotation swaps the
     * stored width and height.
     */
    public static void init(Context ctx) {
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        Display display2 = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size2 = new Point();
        display2.getSize(size2);
        screenHeight = size2.y;
    }

    public static int getDisplayHeight(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Checks which features the device supports.
     *
     * @return a JSON object mapping each feature name to whether the device
     * supports it, or null on failure
     */
    public static JSONObject getSupportedFeatures(Context context) {
        // tel and sms both follow SIM readiness, storePictures needs the write permission and
        // mounted external storage, and inlineVideo is always true.
        JSONObject supportedFeatures = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean tel = false;
            boolean sms = false;
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                tel = true;
                sms = true;
            }

            boolean calendar = false;
            // Here the calendar flag is set when any activity can view an http URL, not when one
            // can edit calendar events as in DeviceUtils.
            Uri uri =  Uri.parse("http://example.com");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                calendar = true;
            }

            boolean storePicture = false;
            int p = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(p == PackageManager.PERMISSION_GRANTED && Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
                storePicture = true;

            supportedFeatures = new JSONObject();
            supportedFeatures.put("sms", sms);
            supportedFeatures.put("tel", tel);
            supportedFeatures.put("calendar", calendar);
            supportedFeatures.put("storePictures", storePicture);
            supportedFeatures.put("inlineVideo", true);
        } catch (Exception e) {
        }
        return supportedFeatures;
    }

    /**
     * Rotation 0 or 180 with height greater than width, or 90 or 270 with width greater than
     * height, means the natural orientation is portrait. For example a phone at ROTATION_90
     * reporting 1920x1080 is natural portrait and yields LANDSCAPE. A tablet at ROTATION_0
     * reporting 1920x1200 takes the else branch and yields LANDSCAPE, and at ROTATION_90 it yields
     * PORTRAIT.
     */
    public static int getScreenOrientation(WindowManager windowManager) {

        int rotation = windowManager.getDefaultDisplay().getRotation();

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // A square display, with width equal to height, always lands here, so at rotation 0 it
            // reports landscape.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

        }
        return orientation;
    }
}
