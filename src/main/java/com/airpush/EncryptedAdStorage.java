/*
 * Wraps another cache so the delegate only ever holds XOR-transformed bytes: store transforms
 * before delegating, load transforms what comes back, and exists passes straight through.
 */
package com.airpush;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

// Cache decorator that XORs stored ads with a key derived from the device's Android ID.
public final class EncryptedAdStorage extends DelegatingCache
{
    /**
     * Static, so every construction overwrites the key for all instances.
     */
    private static String deviceKey;

    public EncryptedAdStorage(Context context, CreativeCache cache) {
        super(cache);
        ContentResolver resolver = context.getContentResolver();
        // Data stored under one ANDROID_ID value will not decode to the original bytes under
        // another.
        deviceKey = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

    @Override
    public final void store(@NonNull RequestConfig requestConfig, @NonNull byte[] data) {
        byte[] e = CryptoUtils.xorWithKey(data, deviceKey);
        super.store(requestConfig, e);
    }

    @Override
    public final byte[] load(@NonNull RequestConfig requestConfig) {
        byte[] data;
        byte[] result = super.load(requestConfig);
        if (result != null) {
            // Applying the same XOR again undoes the stored transform; a missing entry stays null.
            data = CryptoUtils.xorWithKey(result, deviceKey);
        } else {
            data = null;
        }

        return data;
    }

    @Override
    public final boolean exists(@NonNull RequestConfig requestConfig) {
        return super.exists(requestConfig);
    }
}
