/*
 * Callbacks for an ad's lifecycle, from loading or failure through opening, clicks and closing.
 */
package com.airpush;

public interface IAirPushAdListener {

    void onLoaded(IAirPushPreparedAd preparedAd);

    void onOpened();

    void onClicked();

    void onLeaveApplication();

    void onClosed();

    void onFailed(String message);

}
