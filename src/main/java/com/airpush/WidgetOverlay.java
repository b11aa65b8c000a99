/*
 * Places a floating ad icon over an activity and wires up both ways it can close. The constructor
 * converts the button size, creates the FloatingAdManager with the activity's window manager and
 * an AdIconView, and sets OverlayClickAction as the tap handler and DismissAdapter as the
 * manager's dismiss callback. show then places the icon and, on success, registers an
 * OrientationReceiver for configuration changes. Both close paths set closed, remove the view and
 * unregister that receiver.
 */
package com.airpush;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class WidgetOverlay {
    private static int buttonSize = 80;

    public Application application;
    public BroadcastReceiver receiver;

    public AdIconView icon;
    /**
     * Held weakly so the overlay does not keep the activity in memory.
     */
    public WeakReference<Activity> activity = new WeakReference<>(null);

    public FloatingAdManager overlay;
    /**
     * Set to true by both close paths.
     */
    boolean closed = false;
    final Handler mainThread = new Handler(Looper.getMainLooper());

    public WidgetOverlay(final Application application,
                      @NonNull Activity activity,
                      @NonNull final DragCallback callback) {

        this.application = application;
        this.activity = new WeakReference<>(activity);

        // The 80 value goes through UiUtils.dpToPx. The resulting size is shared by the manager,
        // the icon and the tap handler's centre calculation.
        final int size = (int) UiUtils.dpToPx(this.application, buttonSize);

        this.overlay = new FloatingAdManager(this.application, activity.getWindowManager(), size);
        this.icon = new AdIconView(this.application, size);

        this.icon.setOnClickListener(new OverlayClickAction(this, size, callback));

        // Dismissing through the overlay hides the button first; see WidgetDismissTask.
        this.overlay.callback = new DismissAdapter(this, callback);
    }

    /** Puts the icon over the activity, and follows the device's turns while it shows. */
    final void show() {
        this.overlay.orientation = this.application.getResources().getConfiguration().orientation;
        // The receiver is registered only when showAd reports success; after a failed show the
        // field stays null and the close paths skip unregistering.
        if (this.overlay.showAd(this.icon)) {
            this.receiver = new OrientationReceiver(this);
            this.application.registerReceiver(this.receiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        }
    }
}
