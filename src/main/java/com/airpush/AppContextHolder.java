/*
 * Holds one process-wide application Context. init must run before getInstance, which throws
 * IllegalStateException until then, and only the first init call has any effect.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

public class AppContextHolder {

    Context context;
    private static AppContextHolder instance;

    private AppContextHolder(@NonNull Context c) {
        // Stores the application context, so a passed Activity is not kept alive by this holder.
        context = c.getApplicationContext();
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppContextHolder.class.getSimpleName()
                    + " is not initialized, call init(Application ctx) method first.");
        }
        return instance;
    }

    public static void init(@NonNull Context c) {
        if (instance == null) {
            instance = new AppContextHolder(c);
        }
    }

}
