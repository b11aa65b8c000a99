/*
 * Sets a process-wide path, the files directory plus "/apv/", once and creates it. Later calls
 * keep the first path, even with another context.
 */
package com.airpush;

import android.content.Context;

import java.io.File;

public final class CacheDirectory {
    public static String cacheDirPath;

    public static void ensureDir(Context context) {
        if (cacheDirPath == null) {
            cacheDirPath = context.getFilesDir() + "/apv/";
            File dir = new File(cacheDirPath);
            dir.mkdirs();
        }
    }
}
