/*
 * Single-method callback fired when an overlay is dismissed; DismissAdapter implements it.
 */
package com.airpush;

public interface DismissListener {
    void onDismiss();
}
