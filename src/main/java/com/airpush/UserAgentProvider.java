/*
 * Supplies facts about the device and network for requests. The user agent string is computed once
 * and cached in a static field. The network check needs both a connected active network and a
 * successful TCP connection to a DNS port.
 */
package com.airpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.webkit.WebSettings;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class UserAgentProvider {

    private static String userAgent;
    /**
     * The soft reference lets the system keep or drop the service handle; when it is cleared, the
     * handle is fetched again.
     */
    private static SoftReference<ConnectivityManager> connectivityManagerRef = new SoftReference<>(null);

    @WorkerThread
    private static boolean isInternetReachable() {
        try {
            // Tags this thread's socket traffic for Android traffic statistics, using the thread's
            // hash code as the tag.
            TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
            Socket socket = new Socket();
            // The host can be overridden with a system property. Connecting to port 53 with a 2000
            // ms timeout caps the wait at about two seconds.
            socket.connect(new InetSocketAddress(System.getProperty("ap.reachability.host", "8.8.8.8"), 53), 2000);
            socket.close();
            return true;
        } catch (IOException e) {
            // Any I/O failure, including a timeout or refused connection, counts as unreachable.
            return false;
        }
    }

    @WorkerThread
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        ConnectivityManager connectivityManager = connectivityManagerRef.get();
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManagerRef = new SoftReference<>(connectivityManager);
        }

        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                networkAvailable = true;
            }
        }

        // Short-circuit evaluation means the blocking socket probe runs only when the system
        // reports a connected network.
        return networkAvailable && isInternetReachable();
    }

    public static String getUserAgent(Context ctx) {
        // A non-null agent is cached for the life of the process; a null result is computed again
        // on the next call.
        if (userAgent != null) {
            return userAgent;
        } else if (Build.VERSION.SDK_INT >= 17) {
            userAgent = WebSettings.getDefaultUserAgent(ctx);
            return userAgent;
        } else {
            try {
                // Older releases reach the hidden WebSettingsClassic class by reflection and
                // construct it with a null WebView.
                Class<?> webSettingsClassicClass = Class.forName("android.webkit.WebSettingsClassic");
                Class<?> mWebViewClassicClass = Class.forName("android.webkit.WebViewClassic");
                Constructor<?> constructor = webSettingsClassicClass.getDeclaredConstructor(Context.class, mWebViewClassicClass );
                constructor.setAccessible(true);
                Method getUserAgentStr = webSettingsClassicClass.getMethod("getUserAgentString");
                Object object = constructor.newInstance(ctx, null);
                String userAgent1 = (String) getUserAgentStr.invoke(object);
                userAgent = userAgent1;
                return userAgent1;
            } catch (Exception e) {
                // If reflection fails for any reason, the JVM http.agent property is used instead.
                String userAgent1 = System.getProperty("http.agent");
                userAgent = userAgent1;
                return userAgent1;
            }
        }
    }
}
