package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * View for full page ads: the page in a {@link BrowserWebView} and a close button at the top
 * right. The page's events go to the listener: its first load is the impression, an intercepted
 * link a click, and a load error closes the ad.
 */
public final class AdDialog extends RelativeLayout implements WebViewListener {

    final BrowserWebView webView;
    WebAdListener listener;

    /**
     * The close button is added after the web view, so it draws on top of the page.
     */
    public AdDialog(Context context) {
        super(context);
        webView = new BrowserWebView(context);
        webView.setListener(this);
        addView(webView);

        Button closeButton = new Button(context);
        closeButton.setAllCaps(false);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.parseColor("#00A2DB"));
        closeButton.setOnClickListener(new AdDialogCloseListener(this));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(closeButton, params);
    }

    /**
     * Set this before the page starts loading: onReady, onClick and onError call the listener
     * without a null check.
     */
    public final void setListener(WebAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReady() {
        // BrowserWebViewClient calls this at most once, for the first page that finishes before
        // any link is intercepted.
        listener.onImpression();
    }

    @Override
    public final void onClick(ClickEvent event) {
        listener.onClick(event);
    }

    @Override
    public final void onError() {
        // A failed page load closes the ad, just as the close button does.
        listener.onClose();
    }
}
