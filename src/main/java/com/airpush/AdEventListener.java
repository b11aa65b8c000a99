/*
 * Callbacks that AdWebViewClient reports: the first finished page, a tapped link and a failed
 * load.
 */
package com.airpush;

public interface AdEventListener {
    void onImpression();

    void onClick(ClickEvent event);

    void onError();
}
