/*
 * Routes navigation inside a BrowserWebView and turns page events into WebViewListener calls.
 * Ordinary links load in the same view. App-handled schemes and store links are held back and
 * reported as clicks only after a user touch. Two flags shared across the callbacks make onReady
 * fire at most once, and never after a link has been intercepted.
 */
package com.airpush;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

final class BrowserWebViewClient extends WebViewClient
{
    final BrowserWebView webView;
    AtomicBoolean pageFinished = new AtomicBoolean(false);
    AtomicBoolean urlIntercepted = new AtomicBoolean(false);

    BrowserWebViewClient(BrowserWebView browserWebView)
    {
        webView = browserWebView;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        try
        {
            if (!pageFinished.get() && !urlIntercepted.get())
            {
                pageFinished.set(true);
                webView.listener.onReady();
            }
        }
        catch (Exception e)
        {
            // An exception thrown from onReady is reported to the same listener as an error
            // instead.
            webView.listener.onError();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        webView.listener.onError();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {

        if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("map:") || url.startsWith("rtsp:") || url.startsWith("geo:") || url.startsWith("market://") || url.startsWith("http://play.google.com/store/") || url.startsWith("https://play.google.com/store/"))
        {
            urlIntercepted.set(true);
            if (webView.touched)
            {
                webView.listener.onClick(new LoadedResourceEvent(url));
            }
        }
        else
        {
            view.loadUrl(url);
        }
        // Returning true for every URL keeps the WebView from handling any navigation itself, so
        // an intercepted link that arrives before any touch is simply dropped.
        return true;
    }
}
