/*
 * Receives BrowserWebView page-ready, intercepted-link click and load-error notifications.
 */
package com.airpush;

public interface WebViewListener
{
    void onReady();

    void onClick(ClickEvent event);

    void onError();
}
