package com.airpush;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.Serializable;

/**
 * Base of the controllers shown in {@link ApActivity}. It travels in the activity's intent and
 * reports ad events to the publisher's listener through the messenger made by
 * {@link UiUtils#createMessenger(IAirPushAdListener)}: 0 click, 1 closed, 2 failed, 3 opened.
 */
public abstract class ServiceMessenger implements ActivityLifecycle, Serializable {

    /**
     * Transient: the Messenger is not serialized with the controller, so it is null after the
     * intent round trip until set again.
     */
    transient Messenger messenger;

    final void sendMessage(int code) {
        if (messenger == null) return;
        Message message = Message.obtain();
        message.arg1 = code;
        try {
            messenger.send(message);
        } catch (RemoteException ignored) {
        }
    }
}
