/*
 * Marks its BrowserWebView as touched when a finger goes down.
 */
package com.airpush;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener{

    final BrowserWebView webView;

    WebViewTouchListener(BrowserWebView browserWebView)
    {
        webView = browserWebView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Action 0 is MotionEvent.ACTION_DOWN; returning false lets the WebView still handle the
        // touch.
        if (event.getAction() == 0)
        {
            webView.touched = true;
        }
        return false;
    }
}
