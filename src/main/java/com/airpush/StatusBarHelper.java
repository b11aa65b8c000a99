/*
 * Process-wide holder of a Context, used to look up the platform's status_bar_height dimension.
 * init creates the single instance once and ignores later contexts. getStatusBarHeight returns
 * pixels, or 0 when the resource is not found.
 */
package com.airpush;

import android.content.Context;

public final class StatusBarHelper {
    private Context context;
    static StatusBarHelper instance;

    private StatusBarHelper(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new StatusBarHelper(context);
        }
    }

    public final int getStatusBarHeight() {
        int statusHeight = 0;
        int resourceId = this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        if (resourceId > 0)
            statusHeight = this.context.getResources().getDimensionPixelSize(resourceId);
        return statusHeight;
    }
}
