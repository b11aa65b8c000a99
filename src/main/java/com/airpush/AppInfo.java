/*
 * Reads the app's label and icon resource id from PackageManager, swallowing every exception and
 * returning a fallback value instead.
 */
package com.airpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/*
    For retrieving various application info from PackageManager.
*/
public final class AppInfo {
    /**
     * Returns an empty string if the lookup fails; String.valueOf means the result is never null.
     */
    public static String getAppName(Context context) {
        String result = "";
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);
            result = String.valueOf(manager.getApplicationLabel(info));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 0 both when the lookup fails and when the app declares no icon, so callers cannot
     * tell those apart.
     */
    public static int getAppIconResId(Context context) {
        int resId = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo myInfo = manager.getPackageInfo(context.getPackageName(), /*PackageManager.GET_META_DATA*/128);
            ApplicationInfo applicationInfo = myInfo.applicationInfo;
            resId = applicationInfo.icon;
        } catch (Exception e) {
        }
        return resId;
    }
}
