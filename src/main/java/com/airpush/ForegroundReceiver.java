/*
 * Broadcast receiver that marks its CrashReporter as in the foreground on any broadcast, the
 * counterpart of BackgroundReceiver.
 */
package com.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForegroundReceiver extends BroadcastReceiver {

    final CrashReporter owner;

    ForegroundReceiver(CrashReporter reporter) {
        owner = reporter;
    }

    public final void onReceive(Context context, Intent intent) {
        owner.foreground = true;
    }
}
