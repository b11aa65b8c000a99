package com.airpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides various UI utilities.
 */
public final class UiUtils
{
    /**
     * Fallback ID source below API 17. It starts at 1, so 0 is never handed out.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Converts dimensions in dp to pixels.
     * @param context {@link Context}
     * @param dp value in dp to convert
     * @return value in pixels
     */
    public static float dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Generates unique int id for view. Falls back to an own counter below API 17.
     * @return unique view id
     */
    public static int generateViewId() {
        // The counter stays within 1 to 0x00FFFFFF (16777215), the same range View.generateViewId
        // uses. This keeps clear of resource IDs, which start at 0x7F000000.
        if (Build.VERSION.SDK_INT < 17) {
            for (; ; ) {
                final int result = idCounter.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // Compare-and-set retries if another thread took the same value first, so no ID is
                // handed out twice before wrap-around.
                if (idCounter.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Converts dimensions in pixels to dp.
     * @param context {@link Context}
     * @param px value in pixels to convert
     * @return value in dp
     */
    public static float pxToDp(Context context, int px) {
        // For example, 45 px at density 1.5 gives 30.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts dimensions in dp to pixels.
     * @param context {@link Context}
     * @param dp value in dp to convert
     * @return value in pixels (rounded)
     */
    public static int dpToPxRounded(Context context, int dp) {
        // For example, 15 dp at density 1.5 gives 22.5, which Math.round turns into 23 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Converts dimensions in pixels to dp.
     * @param context {@link Context}
     * @param px value in pixels to convert
     * @return value in dp (rounded)
     */
    public static int pxToDpRounded(Context context, int px) {
        // Math.round rounds halves up, so 3 px at density 2.0 gives 2 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns identifier of the root layout for notification, looked up by name in the
     * R class of the application's package.
     * @param context {@link Context}
     * @return layout id, or 0 if it could not be found
     */
    public static int getNotificationLayoutId(Context context) {
        int layoutId = 0;
        final String layoutName = "ap_notification";
        try {
            // The layout is looked up in the R class under the package name. If R lives in another
            // package, the lookup fails and 0 is returned.
            String className = context.getPackageName() + ".R$layout";
            Class<?> clazz;
            clazz = Class.forName(className);

            Field layoutField = clazz.getField(layoutName);
            // Returns 0 when the app defines no ap_notification layout.
            layoutId = layoutField.getInt(clazz);
        } catch (Exception e) {
        }
        return layoutId;
    }

    /**
     * Scales a bitmap by the screen's scaled density.
     * @param context {@link Context}
     * @param bitmap bitmap to scale
     * @return scaled bitmap
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        // scaledDensity includes the user's font scale. For example, a 100x50 bitmap at 2.0
        // becomes 200x100, with filtering on.
        final float density = context.getResources().getDisplayMetrics().scaledDensity;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Matrix matrix = new Matrix();
        matrix.postScale(density, density);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Create a bitmap from an encoded in Base64 string.
     *
     * @param encodedImage Base64 encoded image data
     * @return decoded bitmap, or null if the data could not be decoded
     */
    public static Bitmap decodeBase64Bitmap(String encodedImage) {
        // Base64.decode throws IllegalArgumentException for malformed input. Bytes that decode but
        // are not an image give null.
        final byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Loads bitmap from file.
     * @param path bitmap file path
     * @return bitmap or null if the file could not be decoded
     */
    @Nullable
    public static Bitmap loadBitmapFromFile(String path) {
        File file = new File(path);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Creates a new instance of {@link Messenger} that could be used to transfer ad event messages
     * to {@link IAirPushAdListener}.
     *
     * @param listener {@link IAirPushAdListener} instance
     * @return {@link Messenger}
     */
    @NonNull
    public static Messenger createMessenger(@NonNull IAirPushAdListener listener) {
        // The handler is bound to the main looper, so listener callbacks always run on the main
        // thread.
        Handler adListenerHandler = new AdListenerHandler(Looper.getMainLooper(), listener);
        return new Messenger(adListenerHandler);
    }

    /**
     * Sets view background drawable. Keeps in mind API levels.
     * @param view {@link View}
     * @param background drawable to set as background
     */
    @SuppressWarnings("deprecation")
    public static void setViewBackground(View view, Drawable background) {
        // setBackground exists from API 16; older versions need the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Checks if view is visible on the screen.
     * @param view ad view to check
     * @return true if the view is attached, focused and the screen is on
     */
    public static boolean isViewVisible(AdLayout view) {
        boolean isVisible;

        // The view counts as visible only if it is attached, the window has focus, and the screen
        // is on.
        boolean windowVisible = view.isAttachedToWindow();
        boolean windowFocus = view.hasWindowFocus();

        if ("production".equals("tapcore")) windowFocus = true; // the tapcore build ignores window focus

        PowerManager powerManager = (PowerManager) AppContextHolder.getInstance().context.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager, the view is reported as not visible.
        if (powerManager == null) {
            isVisible = false;
        } else {
            boolean screenOn;
            // isInteractive exists from API 20; isScreenOn is the older equivalent.
            if (Build.VERSION.SDK_INT >= 20) {
                screenOn = powerManager.isInteractive();
            } else {
                screenOn = powerManager.isScreenOn();
            }

            isVisible = screenOn && windowFocus;
        }

        isVisible = isVisible && windowVisible;
        return isVisible;
    }


    /**
     * A close button: the platform's close icon, described as "Close" for accessibility.
     */
    @NonNull
    public static ImageView createCloseButton(Context context, View.OnClickListener listener) {
        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription("Close");
        closeButton.setOnClickListener(listener);
        return closeButton;
    }

    /**
     * Layout params for a close button: a square of the given size in dp at the top right.
     */
    @NonNull
    public static RelativeLayout.LayoutParams topRightParams(Context context, int sizeDp) {
        // For example, 24 dp at density 2.0 makes a 48x48 px square.
        int size = dpToPxRounded(context, sizeDp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return params;
    }
}
