/*
 * Parser contract: decode the raw bytes once into the parser's own form, then either build a
 * creative from it or report a delay.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface CreativeParser<PD> {
    @Nullable
    PD decode(@NonNull byte[] data);

    boolean canParse(@NonNull Object parseData);

    @Nullable
    AdInfo getDelay(@NonNull Object parseData);

    @Nullable
    AdItem toCreative(@NonNull PD parseData);
}
