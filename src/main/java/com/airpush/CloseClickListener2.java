package com.airpush;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener
{
    final AdDialog owner;

    CloseClickListener2(AdDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        owner.listener.onClose();
    }
}
