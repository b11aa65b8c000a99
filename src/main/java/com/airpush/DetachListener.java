/*
 * Callback AdLayout calls after leaving its window and clearing its attached flag.
 */
package com.airpush;

public interface DetachListener {
    void onDetached();
}
