package com.airpush;

import android.app.Dialog;
import android.content.Context;

/**
 * Closes the interest dialog on Close and opens the links its page asks for.
 */
final class DialogListener implements InterestLayoutListener {
    final Dialog dialog;
    final Context context;

    DialogListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClose() {
        // Dismissing is all Close does; nothing else is released here.
        dialog.dismiss();
    }

    @Override
    public final void onLinkClicked(String link) {
        // The link goes out as a LoadedResourceEvent, type 0, and the dialog stays open.
        IntentHelper.launch(context, new LoadedResourceEvent(link));
    }
}
