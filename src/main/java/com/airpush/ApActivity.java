/*
 * The static start method puts a serializable controller and a Messenger into the intent's extras
 * and launches this activity. onCreate reads both back, gives the controller its messenger, then
 * passes it the activity. Later lifecycle calls reach the controller only when one was found.
 */
package com.airpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

/**
 * Full-screen activity that hosts an ad controller and forwards its lifecycle to it. The host app
 * declares it with the theme {@code @android:style/Theme.Translucent.NoTitleBar}.
 */
public class ApActivity extends Activity {

    private static final String EXTRA_CONTROLLER = "controller";
    private static final String EXTRA_MESSENGER = "messenger";

    private ServiceMessenger controller;

    public static void start(Context context, ServiceMessenger controller, Messenger messenger) {
        Intent intent = new Intent(context, ApActivity.class);
        intent.putExtra(EXTRA_CONTROLLER, controller);
        intent.putExtra(EXTRA_MESSENGER, messenger);
        // Starting an activity from a context that is not an activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = (ServiceMessenger) getIntent().getSerializableExtra(EXTRA_CONTROLLER);
        // Without the controller extra, the activity finishes at once. The field stays null, so
        // the checks below skip forwarding.
        if (controller == null) {
            finish();
            return;
        }
        // This is set before the controller's onCreate, so the messenger is there from its first
        // call.
        controller.messenger = getIntent().getParcelableExtra(EXTRA_MESSENGER);
        controller.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) controller.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) controller.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // With a controller, super is skipped, so the default finish on back does not happen here.
        if (controller != null) controller.onBackPressed(this);
        else super.onBackPressed();
    }
}
