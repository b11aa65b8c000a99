/*
 * ResponseSource that forwards the stream, content type and headers to the wrapped source
 * unchanged; a null holder fails on first use.
 */
package com.airpush;

import java.io.InputStream;

final class ResponseWrapper implements ResponseSource {

    private final ResponseSource holder;

    public ResponseWrapper(ResponseSource holder) {
        this.holder = holder;
    }

    public final InputStream getStream() {
        return holder.getStream();
    }

    public final String getContentType() {
        return holder.getContentType();
    }

    public final String[] getHeaders() {
        return holder.getHeaders();
    }
}
