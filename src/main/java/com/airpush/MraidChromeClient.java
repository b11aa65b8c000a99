/*
 * Chrome client for the MRAID web view. It silences page dialogs, hands full-screen custom views
 * to the view's listener and watches console output. Alert, confirm and prompt are each cancelled
 * and reported as handled, so the page never shows a native dialog. A console error that says
 * mraid is not defined makes the view inject the MRAID script again.
 */
package com.airpush;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MraidChromeClient extends WebChromeClient {
    final MraidView webAdView;

    MraidChromeClient(MraidView mraidView) {
        this.webAdView = mraidView;
    }

    @Override
    public final void onHideCustomView() {
        this.webAdView.listener.onHideCustomView();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult jsresult) {
        jsresult.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult jsresult) {
        jsresult.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsresult) {
        jsresult.cancel();
        return true;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback customviewcallback) {
        webAdView.listener.onShowCustomView(view);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consolemessage) {
        switch (consolemessage.messageLevel()) {
            case ERROR:
                if (!consolemessage.message().isEmpty()) {
                    // A page script that used mraid before the object existed produces this error,
                    // and reinjecting lets later script calls find it.
                    if (consolemessage.message().contains("mraid is not defined")) {
                        this.webAdView.injectMraid();
                        break;
                    }
                    // The built description is neither stored nor passed on, so any other error
                    // message leads to no action.
                    new StringBuilder("Source: ").append(consolemessage.sourceId()).append(", line: ").append(consolemessage.lineNumber()).append(", message: ").append(consolemessage.message());
                }
                break;
            default:
                consolemessage.message();
                break;
        }
        // Returning true marks every console message, of any level, as handled by this client.
        return true;
    }
}
