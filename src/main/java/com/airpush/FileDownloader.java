/*
 * Streams a URL's body into a file with HTTP GET, returning true only when the server answers 200
 * and the copy finishes. It must run off the main thread and uses 5-second timeouts with caching
 * off. Any exception, including failing to open or write the output file, is reported as false.
 */
package com.airpush;

import android.support.annotation.WorkerThread;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    @WorkerThread
    public static boolean downloadFile(String url, String outputFile) {
        try {
            URL u = new URL(url);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setUseCaches(false);
            c.setDefaultUseCaches(false);

            if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;

            // download the file
            InputStream input = new BufferedInputStream(c.getInputStream(), 8192);
            OutputStream output = new FileOutputStream(outputFile);

            byte data[] = new byte[1024];
            int count;
            new StringBuilder("File download started: ")
                    .append(url)
                    .append(" \n outdir: ")
                    .append(outputFile);

            // Copies 1 KB chunks through an 8 KB buffered input until read returns -1 at end of
            // stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();

            // Close errors are swallowed, so a finished copy still returns true.
            try { input.close(); } catch (IOException ignored) { }
            try { output.close(); } catch (IOException ignored) { }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
