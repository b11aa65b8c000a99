/*
 * Performs one request from a RequestConfig over URLConnection: tags the thread's traffic, applies
 * headers and method, writes the config-encoded body, then reads status, headers and body,
 * decoding the body through the same config. I/O failures and timeouts propagate as IOException.
 */
package com.airpush;

import android.net.TrafficStats;
import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * HttpExecutor implementation to fetch ads from network.
 * Use implementation of {@link java.net.URLConnection} to make http call.
 * </p>
 */
public final class UrlConnectionExecutor implements HttpExecutor
{
    public final static String API_BASE_URL = "https://api.ads-sdk.example";

    @Override
    public HttpResponse execute(@NonNull RequestConfig requestConfig) throws IOException {

        // Tags this thread's sockets with its hash code for network statistics; the tag is left
        // set after the call returns.
        TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());

        // * Specifying the URL *
        URL url = requestConfig.getUrl();

        // * Opening the HTTP connection *
        URLConnection connection = url.openConnection();

        // * Adding headers *
        Map<String, String> headersMap = requestConfig.getHeaders();
        // Headers must be added before the connection is made, since URLConnection rejects request
        // property changes once connected.
        for (String headerName : headersMap.keySet()) {
            String headerValue = headersMap.get(headerName);
            connection.addRequestProperty(headerName, headerValue);
        }

        // * Setting the request method *
        HttpURLConnection httpConnection = (HttpURLConnection) connection;
        // The cast assumes an HTTP or HTTPS URL; any other scheme fails with ClassCastException.
        httpConnection.setRequestMethod(requestConfig.getMethod());
        connection.setUseCaches(false);

        // * Set connection parameters. *
        connection.setDoOutput(true);
        // 10000 ms gives 10 seconds each for connecting and for reading; running out throws
        // SocketTimeoutException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        // * Writing the request body *
        byte[] reqBody = requestConfig.getBody();
        reqBody = requestConfig.encode(reqBody);
        OutputStream httpRequestBodyStream = connection.getOutputStream();
        httpRequestBodyStream.write(reqBody);
        // Closing the output stream finishes the request body before the status is read.
        connection.getOutputStream().close();

        // * Reading the response *
        int statusCode = httpConnection.getResponseCode();
        HashMap<String, String> respHeaders = new HashMap<String, String>();
        // getHeaderField keeps only the last value of a repeated header, and the status line's
        // null key is copied too, which HashMap allows.
        Set<String> hKeys = connection.getHeaderFields().keySet();
        for (String key : hKeys) {
            String val = connection.getHeaderField(key);
            respHeaders.put(key, val);
        }

        // For status codes of 400 and above HttpURLConnection throws here, so such errors reach
        // the caller as IOException rather than as a response.
        InputStream respBodyStream = connection.getInputStream();
        byte[] respBody;
        try {
            byte[] rawBody = readStream(respBodyStream);
            respBody = requestConfig.decode(rawBody);
        } finally {
            if (respBodyStream != null) {
                respBodyStream.close();
            }
        }
        return new HttpResponse(respBody, statusCode, respHeaders);
    }

    /**
     * Reads 4 KB chunks until read returns -1, writing only the bytes actually read; a 10,000-byte
     * body might arrive as 4096, 4096 and 1808.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data = new byte[4 * 1024]; // read data chunk into this
        int bytesRead;
        while ((bytesRead = inputStream.read(data)) >= 0) {
            bos.write(data, 0, bytesRead);
        }
        return bos.toByteArray();
    }

}
