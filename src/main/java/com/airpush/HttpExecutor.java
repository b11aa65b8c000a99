package com.airpush;

import java.io.IOException;

/**
 * <p>
 * Simple HTTP executor interface for internal purposes.
 * HTTP executor is something that will execute HTTP request and
 * return output in term of HTTP response.
 * Response is just a stream of bytes.
 * Also has status line and headers.
 * </p>
 */
public interface HttpExecutor
{
    /**
     * Execute HTTP request
     * @param config request configuration
     * @return http response
     * @throws IOException if the request fails
     */
    HttpResponse execute(RequestConfig config) throws IOException;
}
