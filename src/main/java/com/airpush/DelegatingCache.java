/*
 * Forwards store, load and exists unchanged to the CreativeCache given at construction, so it adds
 * no behavior and follows the wrapped cache's rules and state.
 */
package com.airpush;

import android.support.annotation.NonNull;

public class DelegatingCache implements CreativeCache {

    private CreativeCache delegate;

    public DelegatingCache(CreativeCache creativeCache) {
        delegate = creativeCache;
    }

    @Override
    public void store(@NonNull RequestConfig request, @NonNull byte[] b) {
        delegate.store(request, b);
    }

    @Override
    public byte[] load(@NonNull RequestConfig request) {
        return delegate.load(request);
    }

    @Override
    public boolean exists(@NonNull RequestConfig request) {
        return delegate.exists(request);
    }
}
