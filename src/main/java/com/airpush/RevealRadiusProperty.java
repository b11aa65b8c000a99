/*
 * Float property named supportCircularReveal that reads and writes a RevealState's radius. Each
 * set invalidates the view, so its container redraws with the new clip circle.
 */
package com.airpush;

import android.util.Property;

/**
 * Class for animating the reveal radius.
 */
final class RevealRadiusProperty extends Property {

    RevealRadiusProperty() {
        super(Float.class, "supportCircularReveal");
    }

    @Override
    public final Object get(Object target) {
        return ((RevealState) target).radius;
    }

    @Override
    public final void set(Object target, Object value) {
        RevealState state = (RevealState) target;
        state.radius = (Float) value;

        state.view.invalidate();
    }
}
