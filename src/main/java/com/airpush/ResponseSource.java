package com.airpush;

import java.io.InputStream;

/**
 * A reply's body, content type and headers.
 */
interface ResponseSource {
    InputStream getStream();

    String getContentType();

    /**
     * Headers come as one flat string array rather than a map.
     */
    String[] getHeaders();
}
