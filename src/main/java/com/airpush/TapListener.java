/*
 * Receives a tap from AdIconView once the fade-out after a short, still press ends.
 */
package com.airpush;

public interface TapListener {
    void onTap();
}
