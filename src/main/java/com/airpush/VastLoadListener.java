/*
 * Forwards VAST load results to the ApVast's listener: a loaded item becomes a VastPreparedAd, and
 * a failure becomes its message. onPrepared is ignored, and the listener must be set before any
 * result arrives.
 */
package com.airpush;

final class VastLoadListener implements ResultListener {

    final ApVast vast;

    VastLoadListener(ApVast apVast) {
        vast = apVast;
    }

    @Override
    public final void onPrepared(AdInfo adInfo) {

    }

    @Override
    public final void onLoaded(AdItem adItem) {
        vast.listener.onLoaded(new VastPreparedAd(this, adItem));
    }

    @Override
    public final void onFailed(Exception exception) {
        vast.listener.onFailed(exception.getMessage());
    }
}
