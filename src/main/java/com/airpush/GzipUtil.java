/*
 * Inflates a gzip-compressed byte array in memory, reading 1 KB at a time into a growing output
 * buffer. On an IOException, such as a bad header or truncated data, it prints the stack trace and
 * returns an empty array. Callers therefore cannot tell corrupt input from empty content.
 */
package com.airpush;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

    public static byte[] decompress(byte[] responseBytes) {
        InputStream inStream = null;
        GZIPInputStream gunzip = null;
        ByteArrayOutputStream outStream = null;
        byte[] readTemp = new byte[1024];
        int readed;

        try {
            inStream = new ByteArrayInputStream(responseBytes);
            outStream = new ByteArrayOutputStream();
            gunzip = new GZIPInputStream(inStream);
            while ((readed = gunzip.read(readTemp)) != -1) {
                outStream.write(readTemp, 0, readed);
            }
            return outStream.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the in-memory byte array streams has no effect, so only the gzip
                // stream's close releases anything.
                gunzip.close();
                outStream.close();
                inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new byte[0];
    }
}
