/*
 * Base ad container. It keeps its own attached flag, updated in the window attach and detach
 * callbacks, and forwards each change to an optional listener. Subclasses supply the AdChoices
 * button and dialog.
 */
package com.airpush;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout view for displaying Ad.
 */
public abstract class AdLayout extends RelativeLayout {
    private AttachListener attachListener;
    private DetachListener detachListener;
    /**
     * Starts false and mirrors only the callbacks below.
     */
    private boolean attached = false;
    public static final int LEFT_TOP = 0;
    public static final int LEFT_BOTTOM = 1;
    public static final int RIGHT_TOP = 2;

    public AdLayout(Context context) {
        super(context);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Answers from the flag set in the callbacks rather than the view system, so it is false
     * before the first attach and after each detach.
     */
    public final boolean isAttachedToWindow() {
        return attached;
    }

    /**
     * The flag is set before the listener runs, so the listener sees the layout as attached.
     */
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        if(attachListener != null) attachListener.onAttached();
    }

    /**
     * Cleared before the listener runs, so the listener sees the layout as detached.
     */
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        if(detachListener != null) detachListener.onDetached();
    }

    /**
     * Holds one listener; setting another replaces it, and null turns the notification off.
     */
    public void setOnAttachListener(AttachListener listener) {
        this.attachListener = listener;
    }

    public void setOnDetachListener(DetachListener listener) {
        this.detachListener = listener;
    }

    public abstract void showAdChoiceButton(int position);

    public abstract void showAdChoiceDialog();
}
