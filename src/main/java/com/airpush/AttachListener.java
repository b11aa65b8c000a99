/*
 * Callback AdLayout calls after it is attached to a window and has set its attached flag.
 */
package com.airpush;

public interface AttachListener {
    void onAttached();
}
