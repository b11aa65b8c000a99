/*
 * Callbacks reporting prepared info, a loaded item, or a failure.
 */
package com.airpush;

public interface ResultListener {

    void onPrepared(AdInfo info);

    void onLoaded(AdItem result);

    void onFailed(Exception e);
}
