/*
 * Dialog that shows an InterestLayout with no title bar; back can cancel it but a touch outside
 * cannot.
 */
package com.airpush;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

/**
 * Dialog for interest based ads.
 */
public final class InterestDialog extends Dialog {
    public InterestDialog(@NonNull final Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_MinWidth);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Window features must be requested before setContentView adds content, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(new InterestLayout(context, new DialogListener(this, context)));
    }
}
