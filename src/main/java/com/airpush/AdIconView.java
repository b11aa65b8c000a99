/*
 * Floating ad icon. The constructor picks one of six images held by IconCache using persistent
 * counters, decodes it and samples its average color. It then starts a pulse that repeats every
 * second on a main-thread handler. Touches drive its look through the shared AnimationController:
 * a press enlarges the icon, and a release either restores it or, for a quick still tap, fades it
 * out and then calls the TapListener through ClickRunnable. The pressed flag is shared with
 * PulseRunnable so the pulse holds off during a gesture. hide and detaching from the window remove
 * all pending callbacks, which stops the pulse.
 */
package com.airpush;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Calendar;

/**
 * Displays the Ad Icon
 */
@SuppressLint("ViewConstructor")
public final class AdIconView extends FrameLayout {
    /**
     * Must be set through setInterrationsListener before touches arrive, since the down and up
     * paths call it without a null check.
     */
    private InteractionListener interactionListener;
    /**
     * Shared by all instances and applied on all four sides, so the image area is the frame minus
     * this inset on each side.
     */
    private static int padding = 10;
    /**
     * Side length of the square icon frame in pixels; the same value backs both frame getters.
     */
    private int frameSize;
    private IconCache iconSelector;
    /**
     * Computed once in the constructor from the chosen bitmap.
     */
    private int averageColor;
    AnimationController animationController;
    private ImageView iconView;
    /**
     * Read by PulseRunnable, which skips its beat while this is true.
     */
    boolean pressed = false;
    /**
     * Posts to the main looper, so the pulse runs on the UI thread; cancelPendingCallbacks clears
     * only this handler's queue.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private PointF touchDownPoint = new PointF();
    TapListener tapListener;
    /**
     * Time of the last accepted down event, used to judge a tap on release.
     */
    private long pressStartTime;

    public AdIconView(@NonNull Context context, int size) {
        super(context);
        iconSelector = new IconCache(context);
        frameSize = size;
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        animationController = new AnimationController(this);
        iconView = new ImageView(context);
        iconView.setPadding(padding, padding, padding, padding);
        // "trys" counts displays modulo 5. Example: stored 4 gives nextTries 5, stores 0, and
        // moves "inu" on; stored values 0 to 3 keep the current image.
        int tries = iconSelector.preferences.getInt("trys", 0);
        SharedPreferences.Editor editor = iconSelector.preferences.edit();
        int nextTries = tries + 1;
        editor.putInt("trys", nextTries % 5).apply();
        int imgId = iconSelector.preferences.getInt("inu", 0);
        // every fifth display moves on to the next of the six icons
        if (nextTries == 5) {
            SharedPreferences.Editor imageEditor = iconSelector.preferences.edit();
            // From 5 the index wraps to 0, here and in storage.
            imgId = (imgId + 1) % 6;
            imageEditor.putInt("inu", imgId).apply();
        }
        // Records the index actually chosen for this display.
        iconSelector.imageId = imgId;
        Bitmap base64Bitmap = null;
        switch (imgId) {
            case 0:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageOne);
                break;
            case 1:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageTwo);
                break;
            case 2:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageThree);
                break;
            case 3:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageFour);
                break;
            case 4:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageFive);
                break;
            case 5:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageSix);
                break;
            // Reached only when the stored index lies outside 0 to 5, and it falls back to the
            // first image.
            default:
                base64Bitmap = UiUtils.decodeBase64Bitmap(iconSelector.pngImageOne);
                break;
        }
        // Sampled from the decoded bitmap before it is shown; size is used as the sampling stride.
        averageColor = computeAverageColor(base64Bitmap, size);
        iconView.setImageBitmap(base64Bitmap);
        iconView.setLayoutParams(new LayoutParams(size, size));
        this.addView(iconView);
        // Starts the repeating pulse one second after construction. It reposts itself until
        // cancelPendingCallbacks clears the handler, at the latest when the icon leaves its window.
        PulseRunnable pulse = new PulseRunnable(this);
        handler.postDelayed(pulse, 1000);
    }

    /**
     * Averages every frameSize-th pixel in row-major order. Example: a 100×100 bitmap with
     * frameSize 50 samples indexes 0, 50 and so on up to 9950, which is 200 pixels. frameSize must
     * be positive for the loop to advance, and bitmap must be non-null.
     */
    private static int computeAverageColor(Bitmap bitmap, int frameSize) {
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int count = 0;
        int red = 0, green = 0, blue = 0;
        for (int i = 0; i < pixels.length; i += frameSize) {
            int color = pixels[i];
            red += Color.red(color);
            green += Color.green(color);
            blue += Color.blue(color);
            count++;
        }
        // Integer division truncates each channel average. Example: red sum 25,550 over 200
        // samples gives 127.
        return Color.rgb(red / count, green / count, blue / count);
    }

    /**
     * Passing null removes every runnable and message of this handler, including the
     * self-reposting pulse.
     */
    private void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /** An icon taken out of its window pulses no more. */
    @Override
    protected final void onDetachedFromWindow() {
        // Stops the pulse before the superclass detach, so no beat is posted for a view that has
        // left its window.
        cancelPendingCallbacks();
        super.onDetachedFromWindow();
    }

    //Hide existing ad Icon from view
    public final void hide(Runnable onEnd) {
        // The pulse is cancelled first so a new beat cannot scale the icon while it fades; onEnd
        // runs when the 200 ms fade finishes.
        cancelPendingCallbacks();
        clearAnimation();
        animationController.fadeOut(onEnd);
    }

    public final void focusableViewAvailable(View view) {
        super.focusableViewAvailable(view);
    }

    public final int getAverageColor() {
        return averageColor;
    }

    /**
     * Reports the index stored on IconCache by the constructor, which matches the image shown
     * except when the default branch fell back.
     */
    public final int getCurrentImageId() {
        return iconSelector.imageId;
    }

    /**
     * The frame is square, so height and width return the same size.
     */
    public final int getFrameHeight() {
        return frameSize;
    }

    public final int getFrameWidth() {
        return frameSize;
    }


    /**
     * Example: a frame of 92 with padding 10 gives an image side of 72.
     */
    public final int getImageHeight() {
        return frameSize - 2 * padding;
    }

    public final int getImageWidth() {
        return frameSize - 2 * padding;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer with id 0 starts a press; other pointers leave the state
                // unchanged.
                if (event.getPointerId(0) == 0) {
                    pressed = true;
                    pressStartTime = Calendar.getInstance().getTimeInMillis();
                    touchDownPoint = new PointF(event.getRawX(), event.getRawY());
                    // The listener is told before the press animation starts; interactionListener
                    // must be non-null here.
                    interactionListener.onTouchDown(touchDownPoint);
                    // Clears any view Animation on the inner image. The property animators on the
                    // frame are separate and unaffected.
                    if (iconView.getAnimation() != null) {
                        iconView.getAnimation().cancel();
                        iconView.clearAnimation();
                    }
                    AnimationController controller = this.animationController;
                    // Scales up to 76/72 ≈ 1.056. The static timings give 0 ms delay and 100 ms
                    // duration.
                    final ObjectAnimator pressScaleX = ObjectAnimator.ofFloat(controller.view, "scaleX",
                            1.0f, AnimationController.enlargedWidth / AnimationController.baseWidth);
                    final ObjectAnimator pressScaleY = ObjectAnimator.ofFloat(controller.view, "scaleY",
                            1.0f, AnimationController.enlargedWidth / AnimationController.baseWidth);
                    final AnimatorSet pressSet = new AnimatorSet();
                    pressSet.setStartDelay((long) (AnimationController.pressDelay * 1000.0));
                    pressSet.setDuration((long) (AnimationController.pressDuration * 1000.0));
                    pressSet.play(pressScaleX).with(pressScaleY);
                    pressSet.start();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    // A release from another pointer id only undoes the enlargement and ends the
                    // press.
                    if (event.getPointerId(0) != 0) {
                        this.animationController.restoreScale();
                        pressed = false;
                        break;
                    }
                    pressed = false;
                    // When the listener asks to ignore the release point, neither the fade nor the
                    // restore runs here.
                    if (!interactionListener.shouldIgnoreTouch(new PointF(event.getRawX(), event.getRawY()))) {
                        float dx = Math.abs(touchDownPoint.x - event.getRawX());
                        float dy = Math.abs(touchDownPoint.y - event.getRawY());
                        // a short press that barely moved counts as a tap
                        if (Calendar.getInstance().getTimeInMillis() - pressStartTime < 250L && !(dx > 15.0f) && !(dy > 15.0f)) {
                            // A tap is under 250 ms with at most 15 px of movement on each axis.
                            // Example: down at (100,100), up at (110,112) after 200 ms is a tap.
                            // The pulse is stopped, the icon fades and ClickRunnable calls the
                            // TapListener.
                            cancelPendingCallbacks();
                            clearAnimation();
                            this.animationController.fadeOut(new ClickRunnable(this));
                            break;
                        }
                        // A longer or moving press just shrinks back to normal size.
                        this.animationController.restoreScale();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving keeps pressed true, so the pulse stays paused through a drag.
                pressed = true;
                if (event.getPointerId(0) == 0 && pressed) {
                    // Move events are forwarded only once a TapListener has been set, even though
                    // they go to interactionListener.
                    if (tapListener != null) {
                        interactionListener.onTouchMove(event);
                    }
                    break;
                }
                this.animationController.restoreScale();
                pressed = false;
                break;
            default:
                break;
        }
        // Returning true for every action keeps the whole gesture, including move and up, coming
        // to this view.
        return true;
    }

    /**
     * A single listener; a later call replaces the earlier one.
     */
    public final void setInterrationsListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * This overload keeps the normal View click listener, which onTouchEvent here never triggers.
     */
    public final void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    /**
     * Stores the listener that ClickRunnable calls after a tap's fade; it must be set before a tap
     * completes.
     */
    public final void setOnClickListener(TapListener listener) {
        this.tapListener = listener;
    }
}
