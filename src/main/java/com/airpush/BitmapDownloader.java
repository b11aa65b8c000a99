/*
 * Fetches an image with HTTP GET and decodes it into a Bitmap. It returns null on a non-200
 * response, a connection error or a decode failure. It must run off the main thread, uses 5-second
 * connect and read timeouts with caching turned off, and disconnects in the outer finally whenever
 * a connection was opened.
 */
package com.airpush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.WorkerThread;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapDownloader {
    @WorkerThread
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection c = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setUseCaches(false);
            c.setDefaultUseCaches(false);

            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            // download the file
            InputStream input = null;
            try {
                input = c.getInputStream();

                // decodeStream itself returns null when the bytes are not an image, so a null
                // result can mean either kind of failure.
                return BitmapFactory.decodeStream(input);
            } catch (Throwable t) {
                return null;
            } finally {
                if (input != null) {
                    // If close throws here, the exception replaces the pending return and the
                    // outer catch turns it into null.
                    input.close();
                }
            }
        } catch (Exception ex) {
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
