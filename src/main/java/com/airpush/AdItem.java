/*
 * Describes a parsed creative. The worker task prepares it off the main thread and records its
 * opt-out flag, and the widget loader uses its type id to pick a view and a presenter.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

public interface AdItem extends ParseResult {

    boolean containsOptOut();

    @WorkerThread
    boolean prepare(@NonNull Context context);

    @NonNull
    String getType();

    @Nullable
    String getSubType();

    int getAdTypeId();

    Class<? extends CreativeParser> getParser();

}
