/*
 * Stand-in for the library class that DurationUtil calls, which can't be had here: pull has no
 * effect.
 */
package com.jalvilix.londonsubway;

public final class Runable {
    public static void pull(String key) {
    }
}
