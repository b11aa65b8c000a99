/*
 * Loaded ad handed to onLoaded; calling show() displays it.
 */
package com.airpush;

public interface IAirPushPreparedAd {

    void show();

}
