/*
 * Saves downloaded ad files in a directory under the app's private files folder, and can empty
 * that directory. Both entry points first call ensureCacheDir, which builds the path once and
 * keeps it in a static field. Each download gets a 12-character random file name.
 */
package com.airpush;

import android.content.Context;

import java.io.File;

public class AdFileCache {
    private static String cacheDir = null;

    public static String downloadAd(Context context, String url) {
        ensureCacheDir(context);
        String cacheFile = cacheDir + RandomStrings.generate(12);
        // Returns null when the download fails, so callers must check before using the path.
        if (!FileDownloader.downloadFile(url, cacheFile))
            return null;

        return cacheFile;
    }

    public static void clearCache(Context context) {
        ensureCacheDir(context);

        File dir = new File(cacheDir);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    private static void ensureCacheDir(Context context) {
        if (cacheDir == null) {
            // The path joins the files dir, a CryptoUtils.md5Hex value and the suffix api/, and
            // ends with a slash so file names can be appended directly.
            cacheDir = context.getFilesDir() + "/" + CryptoUtils.md5Hex(AdFileCache.class.getCanonicalName(), "gvkec5jpxmeJRwK") + "api/";
            new File(cacheDir).mkdirs();
        }
    }
}
