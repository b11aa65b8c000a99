/*
 * Receives the three outcomes a content bar reports: shown, a click action, or a load error.
 */
package com.airpush;

public interface ContentBarListener {
    void onAction(ClickEvent clickEvent);
    void onError();
    void onShow();
}
