package com.airpush;

import android.app.Activity;

/**
 * The lifecycle calls that {@link ApActivity} forwards to the controller it hosts.
 */
public interface ActivityLifecycle {

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onBackPressed(Activity activity);
}
