/*
 * Callback for content-bar and video-banner events, with setParameter for recording key/value
 * flags.
 */
package com.airpush;

public interface ContentBarCallback {
    void onAction(ClickEvent clickEvent);
    void onClose();
    void onDismiss();
    void onError();
    void onShow();
    void openSms();
    void setParameter(String key, Object value);
    void showError();
}
