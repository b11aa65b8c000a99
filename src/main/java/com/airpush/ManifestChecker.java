/*
 * Checks the host app's packaging before ads are shown. canShowAds needs a notification layout id
 * plus six R.id fields found by reflection. checkPermissions needs ApActivity declared, enabled
 * and given the translucent no-title theme. Lookup failures are caught here rather than thrown to
 * the caller.
 */
package com.airpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ManifestChecker {
    private Context context;

    public ManifestChecker(Context context) {
        this.context = context;
    }

    /**
     * getField throws if any one of the six ids is missing in the package's R$id class, leaving
     * the result false.
     */
    private static boolean hasLayoutIds(Context context) {
        boolean hasLayoutIds = false;
        try {
            final Class clazz = Class.forName(context.getPackageName() + ".R$id");
            clazz.getField("airpush_t").getInt(clazz);
            clazz.getField("airpush_tv1").getInt(clazz);
            clazz.getField("airpush_iv1").getInt(clazz);
            clazz.getField("airpush_iv").getInt(clazz);
            clazz.getField("airpush_tv").getInt(clazz);
            clazz.getField("airpush_n").getInt(clazz);
            hasLayoutIds = true;
        } catch (Exception ignored) { //a field does not exist
        }

        return hasLayoutIds;
    }

    /**
     * Stops at the first exact match; permissions must be non-null for the scan.
     */
    private static boolean containsPermission(final String[] permissions, final String permission) {
        boolean result = false;
        for (String perm : permissions) {
            if (perm.equals(permission)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The activity's own theme must be exactly Theme_Translucent_NoTitleBar; a missing component
     * gives false.
     */
    private boolean isActivityEnabled() {
        try {
            final ComponentName componentName = new ComponentName(context, ApActivity.class);
            final ActivityInfo info = context.getPackageManager()
                    .getActivityInfo(componentName, PackageManager.MATCH_DEFAULT_ONLY);
            return info.enabled && info.theme == android.R.style.Theme_Translucent_NoTitleBar;
        } catch (PackageManager.NameNotFoundException e) {//activity is not present
            return false;
        }
    }

    /**
     * Returns false only when the activity check fails; otherwise, and whenever the try block
     * throws after that check, the result stays true.
     */
    public final boolean checkPermissions() {
        boolean hasPermissions = true;
        try {
            if (!isActivityEnabled()) {
                hasPermissions = false;
            } else {
                final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] permissions = info.requestedPermissions;
                // the permission lookup does not change the result
                if (containsPermission(permissions, "android.permission.INTERNET")
                        && containsPermission(permissions, "android.permission.ACCESS_NETWORK_STATE")) {
                }
            }
        } catch (Exception e) {
        }
        return hasPermissions;
    }

    /**
     * Short-circuits, so the reflection runs only when a notification layout id is nonzero.
     */
    public final boolean canShowAds() {
        return UiUtils.getNotificationLayoutId(context) != 0 && hasLayoutIds(context);
    }
}
