package com.airpush;

import android.view.View;

/**
 * listener which is invoked on every mraid's call(eg: click,close)
 */
public interface MraidListener {

    void onAdClicked(ClickEvent clickEvent);

    void onClose();

    void onError(String message);

    void onExpandPropertiesChanged(ExpandProperties expandProperties);

    void onExpand();

    void onLoaded();

    void onRefresh();

    void onUrlOpened(String url);

    void onViewableChanged(final boolean viewable);

    void onViewAdded(View view);

}
