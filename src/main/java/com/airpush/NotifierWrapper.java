/*
 * Runs on the worker thread. It fetches the response, parses it with parsers built from the
 * creative classes, and prepares any creative. Creative, empty and error outcomes are posted to
 * the main thread.
 */
package com.airpush;

final class NotifierWrapper implements Runnable {

    final RequestConfig request;
    final AdLoadState loader;
    final ResultListener listener;
    final Class[] parserClasses;

    NotifierWrapper(AdLoadState loader, RequestConfig request, ResultListener callback, Class[] parserClasses) {
        this.loader = loader;
        this.request = request;
        this.listener = callback;
        this.parserClasses = parserClasses;
    }

    @Override
    public final void run() {
        try {
            byte[] responseData = loader.httpClient.fetchAd(request);
            if (responseData != null) {
                loader.responseParser = new CompositeParser(AdLoadState.createParsers(parserClasses));
                ParseResult parseResult = loader.responseParser.parse(responseData);

                // A null result becomes a no-fill error through the catch below.
                if (parseResult == null) {
                    loader.httpClient.hasCachedAd(request);
                    throw new AdResponseException("No fill");
                } else if (parseResult instanceof AdInfo) {
                    loader.httpClient.hasCachedAd(request);
                    listener.onPrepared((AdInfo) parseResult);
                } else {
                    AdItem item = (AdItem) parseResult;
                    // The opt-out flag is stored before prepare, so it is recorded even when
                    // preparation fails.
                    DeviceUtils.setAdOptOut(loader.context, item.containsOptOut());
                    if (item.prepare(loader.context)) {
                        loader.mainHandler.post(new ResultDeliveryRunnable(this, item));
                        loader.httpClient.hasCachedAd(request);
                    } else {
                        throw new AdLoadException("Creative prepare failed");
                    }
                }
            } else {
                // A null body is reported as an empty result rather than as an error.
                loader.mainHandler.post(new EmptyResultNotifier(this));
            }
        } catch (Exception e) {
            loader.httpClient.hasCachedAd(request);
            loader.mainHandler.post(new ErrorDeliveryRunnable(this, e));
        }
    }
}
