package com.airpush;

import android.support.annotation.NonNull;

/**
 * Reference to owner
 */
final class OwnerRef {

    /**
     * The owner
     */
    final VpaidWebView owner;

    /**
     * Ctor
     *
     * @param view The view
     */
    private OwnerRef(@NonNull final VpaidWebView view) {

        // Save view
        owner = view;
    }

    /**
     * The marker byte is ignored; this constructor only forwards to the private one so callers
     * outside the class can create it.
     */
    OwnerRef(final VpaidWebView view, final byte marker) {

        this(view);
    }
}
