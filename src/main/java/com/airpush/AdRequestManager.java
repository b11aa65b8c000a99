/*
 * Serves ad bytes cache-first: a stored response is returned if present, otherwise the executor
 * fetches one, and only a 200 body is stored and returned. Database errors from the cache are
 * logged and treated as misses.
 */
package com.airpush;

import android.database.SQLException;

import java.io.IOException;

public final class AdRequestManager
{
    private HttpExecutor executor;
    private CreativeCache storage;

    public AdRequestManager(HttpExecutor executor, CreativeCache storage) {
        this.storage = storage;
        this.executor = executor;
    }

    public final byte[] fetchAd(RequestConfig requestConfig) throws HttpErrorException, IOException {
        byte[] response;

        try {
            response = storage.load(requestConfig);
        } catch (SQLException e) {
            response = null;
            e.printStackTrace();
        }

        if (response == null) {
            HttpResponse httpResponse = executor.execute(requestConfig);
            // Any other status throws HttpErrorException and nothing is cached; an IOException
            // from the executor propagates unchanged.
            switch (httpResponse.statusCode) {
                case 200: {
                    byte[] body = httpResponse.body;

                    try {
                        // A failed store is only logged, so the fetched body is still returned.
                        storage.store(requestConfig, body);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    response = body;
                    break;
                }
                default:
                    throw new HttpErrorException();
            }
        }

        return response;
    }

    public final boolean hasCachedAd(RequestConfig requestConfig) {
        boolean exists = true;
        try {
            exists = storage.exists(requestConfig);
        } catch (SQLException e) {
            // A database error reports no cached ad, matching how fetchAd treats a failed load.
            exists = false;
            e.printStackTrace();
        }

        return exists;
    }
}
