package com.airpush;

/**
 * An HTTP request: the URL and its parameters, the method it is sent with, the network it goes
 * through and the handler of its reply.
 */
public abstract class BaseHttpRequest {
    final NetworkContext context;
    final String url;
    final String urlParams;
    final ResponseHandler responseHandler;
    final RequestMethods method;

    /**
     * Every field is set once, here. A request doesn't change after it is built.
     */
    protected BaseHttpRequest(NetworkContext context, String url, String urlParams,
                              ResponseHandler responseHandler, RequestMethods method) {
        this.context = context;
        this.url = url;
        this.urlParams = urlParams;
        this.responseHandler = responseHandler;
        this.method = method;
    }
}
