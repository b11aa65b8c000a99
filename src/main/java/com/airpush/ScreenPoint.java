/*
 * Serializable screen position with a kind code; the float coordinates are truncated toward zero,
 * so 12.9 becomes 12 and -0.5 becomes 0.
 */
package com.airpush;

import java.io.Serializable;

public final class ScreenPoint implements Serializable {
    public int posX;
    public int posY;
    public int kind;

    public ScreenPoint(float mouseX, float mouseY, int kind) {
        this.posX = (int)mouseX;
        this.posY = (int)mouseY;
        this.kind = kind;
    }
}
