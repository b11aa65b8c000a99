/*
 * Turns Message codes into listener callbacks on the looper the handler was built with, so senders
 * on other threads reach the listener on that thread.
 */
package com.airpush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles ad events.
 */
final class AdListenerHandler extends Handler
{
    final IAirPushAdListener listener;

    AdListenerHandler(Looper looper, IAirPushAdListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Code 0 fires the click callback and then leave-application; codes other than 0 to 3 are
        // ignored.
        switch (msg.arg1) {
            case 0:
                listener.onClicked();
                listener.onLeaveApplication();
                break;
            case 3:
                listener.onOpened();
                break;
            case 1:
                listener.onClosed();
                break;
            case 2:
                listener.onFailed("Internal error");
                break;
        }
    }
}
