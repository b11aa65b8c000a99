package com.airpush;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Defines the media to be displayed
 */
public final class AdMediaSpec implements Serializable {

    /**
     * Delivery type -- progressive or streaming
     */
    public int deliveryType;

    /**
     * Script type -- js or vpaid js
     */
    public int scriptType;

    /**
     * Width
     */
    private int width;

    /**
     * Height
     */
    private int height;

    /**
     * Ctor
     */
    public AdMediaSpec(@NonNull final String delivery, @NonNull final String script,
                       final int width, final int height) {

        // Differentiate streaming
        this.deliveryType = delivery.equals("streaming") ? 1 : 0;

        // Size
        this.width = width;
        // Width and height are stored unchecked; zero or negative values pass through.
        this.height = height;

        // Determine script type
        this.scriptType = script.contains("application/javascript") ? 0 : 1;
    }
}
