/*
 * Request type fixed to POST; the context, URL, parameters and handler pass straight to the base
 * request.
 */
package com.airpush;

public final class AdHttpRequest extends BaseHttpRequest {

    public AdHttpRequest(NetworkContext context, String url, String urlParams, ResponseHandler responseHandler) {
        super(context, url, urlParams, responseHandler, RequestMethods.POST);
    }
}
