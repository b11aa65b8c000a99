package com.airpush;

import android.app.Activity;
import android.graphics.Point;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Object intended to control and show Widget ad type
 */
public class ApWidget {

    /**
     * Shared by all instances. After one load, later loads fail until dismiss clears it.
     */
    static AtomicBoolean alreadyShowed = new AtomicBoolean();

    IAirPushAdListener listener;
    WidgetOverlay overlay;
    WeakReference<Activity> activityRef = new WeakReference<>(null);
    Point showPosition;

    public ApWidget(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        StatusBarHelper.init(activity.getApplicationContext());
        // The default position is (250, 250) until setShowPosition replaces it.
        showPosition = new Point(250, 250);
    }

    /**
     * Returns the shared flag itself, so a caller can change it.
     */
    public static AtomicBoolean isAlreadyShowed() {
        return alreadyShowed;
    }

    public void dismiss() {
        // Cleared first, so a new load is allowed even when no overlay exists.
        alreadyShowed.set(false);
        if (this.overlay != null) {
            WidgetOverlay overlay = this.overlay;
            // Dismissal is posted to the overlay's main-thread handler.
            overlay.mainThread.post(new DismissOverlayTask(overlay));
        }
    }

    /**
     * Runs Widget ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // The check and the set are separate steps, so two threads can both pass.
        if (alreadyShowed.get()) {
            if (listener != null) listener.onFailed("Widget already showed");
        } else {
            alreadyShowed.set(true);
            new WidgetApi(activityRef.get().getApplicationContext()).load(new WidgetCallback(this));
        }
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }

    /**
     * Sets position where Widget ad will be shown after load
     *
     * @param showPosition instance of Point class that is position of ad
     */
    public void setShowPosition(Point showPosition) {
        // A null position is ignored and the current one is kept.
        if (showPosition != null) this.showPosition = showPosition;
    }
}
