/*
 * Contract for storing, loading and checking creative bytes keyed by a request configuration; load
 * may return null.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface CreativeCache {
    void store(@NonNull RequestConfig config, @NonNull byte[] data);
    @Nullable byte[] load(@NonNull RequestConfig config);
    boolean exists(@NonNull RequestConfig config);
}
