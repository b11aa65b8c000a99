/*
 * Callbacks an MRAID view uses to pass the creative's requests (open, close, resize, expand,
 * custom close) and page events such as load and error to native code.
 */
package com.airpush;

import android.view.View;

/**
 * listener which is invoked on every mraid's call(eg: click,close)
 */
public interface MraidListener {

    void onAction(ClickEvent clickEvent);

    void onClose();

    void trackEvent(String message);

    void onResize(ExpandProperties expandProperties);

    void onError();

    void onHideCustomView();

    void onLoaded();

    void onExpand(String url);

    void onUseCustomClose(final boolean viewable);

    void onShowCustomView(View view);

}
