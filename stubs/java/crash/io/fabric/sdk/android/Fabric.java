/*
 * Stand-in for the crash-reporting library that the SDK embeds under the repackaged "crash." prefix.
 * That library can't be had here; this holds only what the SDK's code calls: its logger's
 * c(tag, message, error), which writes the error to the Android log.
 */
package crash.io.fabric.sdk.android;

import android.util.Log;

public final class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {
        public void c(String tag, String message, Throwable error) {
            Log.e(tag, message, error);
        }
    }
}
