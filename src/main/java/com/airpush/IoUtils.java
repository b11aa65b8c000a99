package com.airpush;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams without throwing.
 */
final class IoUtils {
    /** Closes the stream, if there is one; a failure is logged with the message. */
    static void closeQuietly(Closeable closeable, String message) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            // Swallowed after logging, so a close in a finally block never hides the first error.
            Log.e("CrashlyticsCore", message, e);
        }
    }
}
