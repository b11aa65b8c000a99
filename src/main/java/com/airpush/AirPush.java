package com.airpush;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main class for initialize SDK
 *
 * After successful execution of {@link AirPush#init(Context, String, String)}
 * ad formats will be ready to request
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class AirPush {

    // Set by the first init call before the permission check runs, so it stays true even if that
    // call then throws.
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static boolean testMode;
    private static String apiKey = null;
    private static String appId = null;

    /**
     * This method allows to run ad requests in demo mode
     */
    public static void enableTestMode() {
        AirPush.testMode = true;
    }

    // Throws until init has stored the key. A later init call never replaces it.
    public static String getApiKey() {        if (apiKey == null) throw new AirPushRuntimeException();
        return apiKey;
    }

    public static String getAppId() {        if (appId == null) throw new AirPushRuntimeException();
        return appId;
    }

    /**
     * Initialize method must be called before usage of the SDK
     *
     * @param context any instance of context
     * @param apiKey config value from the publisher console
     * @param appId config value from the publisher console
     */
    @MainThread
    public static void init(@NonNull Context context, @NonNull String apiKey, @NonNull String appId) {
        // Only the first caller gets past here. The flag is claimed before any setup, so repeated
        // or concurrent calls just log and return.
        if (!initialized.compareAndSet(false, true)) {
            Log.w("AP-SDK-X", "AirPush is already initialized");
            return;
        }
        // The statics below keep only the application context, so they don't hold on to the passed
        // activity.
        context = context.getApplicationContext();

        boolean hasAllNeceasaryPermissions = new ManifestChecker(context).checkPermissions();
        // Throws before the key, id or managers are set, while the initialized flag stays true.
        if (!hasAllNeceasaryPermissions) throw new AirPushRuntimeException("Integration error");

        AirPush.apiKey = apiKey;
        AirPush.appId = appId;

        DatabaseManager.init(context);
        StatisticsManager.init(context);
        AppContextHolder.init(context);
        ScreenInfo.init(context);

        // The cache is cleared, then the directory is ensured, so the listing below has a
        // directory to read.
        AdFileCache.clearCache(context);
        CacheDirectory.ensureDir(context);

        // Remove files left in the cache directory
        File cacheDir = new File(CacheDirectory.cacheDirPath);
        if (cacheDir.isDirectory()) {
            String[] children = cacheDir.list();
            // Only direct children are deleted, and a failed delete is ignored.
            for (String child : children) {
                new File(cacheDir, child).delete();
            }
        }

        // Called only for its side effect. The result is discarded.
        UserAgentProvider.getUserAgent(context);

        // Crash reporting is looked up by name so init still completes when these classes are
        // absent. Any failure here is swallowed.
        try {
            Class<?> firebaseClass = Class.forName("crash.io.fabric.sdk.android.Fabric");
            Class<?> crashlyticsClass = Class.forName("crash.com.crashlytics.android.Crashlytics");

            Method firebaseWithMethod = firebaseClass.getMethod("with", Context.class,
                    Array.newInstance(Class.forName("com.ap.\u1d54\u02d1"), 0).getClass());
            Object crashlyticsObject = crashlyticsClass.getConstructor().newInstance();

            // A one-element array holding the new instance, passed as the varargs argument of the
            // method.
            Object crashlyticsArray = Array.newInstance(Class.forName("crash.com.crashlytics.android.Crashlytics"), 1);
            Array.set(crashlyticsArray, 0, crashlyticsObject);

            firebaseWithMethod.invoke(null, context, crashlyticsArray);
        } catch (Throwable ignore) {}
    }

    /**
     * Tells if SDK were called {@link AirPush#init(Context, String, String)}
     *
     * When it was called ad formats are ready to request ads
     *
     * @return true if SDK is initialized
     */
    public static boolean isInited() {
        return initialized.get();
    }

    /**
     * This method tells is SDK is running in test mode
     *
     * Mode can be enabled by {@link AirPush#enableTestMode()}
     *
     * @return {@code true} - if test mode enabled, {@code false} otherwise
     */
    public static boolean isTestModeEnabled() {
        return testMode;
    }

}
