package com.airpush;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A manager for all the {@link RevealState}'s in a container layout
 *
 */
public final class RevealViewManager {

    /**
     * One shared property instance animates the radius of any RevealState.
     */
    public static final RevealRadiusProperty SUPPORT_CIRCULAR_REVEAL = new RevealRadiusProperty();
    /**
     * Keyed by the animated view. Entries exist only between the start and end of a fallback
     * reveal.
     */
    public Map<View, RevealState> targets = new HashMap<>();

    /**
     * Check whether reveal animations are supported
     *
     * @return always {@code false}
     */
    protected static boolean isRevealSupported() {
        return false;
    }
}
