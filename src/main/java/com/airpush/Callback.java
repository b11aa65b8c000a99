/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.airpush;

public interface Callback {
    void execute();
}
