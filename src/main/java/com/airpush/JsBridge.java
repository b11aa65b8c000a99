/*
 * Bridge object holding its AdWebView; it declares no methods for page scripts to call.
 */
package com.airpush;

final class JsBridge {

    final AdWebView webView;
    JsBridge(final AdWebView webView) {
        this.webView = webView;
    }
}
