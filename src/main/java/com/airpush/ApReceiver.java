/*
 * Broadcast receiver that passes each received intent, together with its context, to a new
 * PushHandler.
 */
package com.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ApReceiver extends BroadcastReceiver {

    // called when we receive a broadcast
    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder("Broadcast received: ").append(intent);
        new com.ap.pushes.PushHandler(context, intent);
    }

}
