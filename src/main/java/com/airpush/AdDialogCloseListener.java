/*
 * Forwards any click on the view it is attached to to the owning AdDialog's listener as an onClose
 * call.
 */
package com.airpush;

import android.view.View;

final class AdDialogCloseListener implements View.OnClickListener
{
    final AdDialog owner;

    AdDialogCloseListener(AdDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        owner.listener.onClose();
    }
}
