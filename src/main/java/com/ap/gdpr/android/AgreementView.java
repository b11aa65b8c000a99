/*
 * Shows a sequence of consent web pages, one per registered consent type, and relays the user's
 * answers. A page can answer through the JavaScript object GdprSdk or through native buttons that
 * call agree, disagree or later here. Either path reports to the OnConsentListener and then
 * advances with moveToNextPage. Advancing reports the next page's button flags and title to the
 * visibility listener, and running past the last page calls the close listener. Page switching is
 * always posted to the UI thread.
 */
package com.ap.gdpr.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ap.gdpr.internal.IRegisteredConsentType;

import java.util.List;

/**
 * Holds one hidden WebView per consent type, added in list order, so child i always belongs to
 * pageBridges[i]. Pages are shown one at a time. pageIndex is -1 before the first page
 * is shown.
 */
@SuppressLint("ViewConstructor")
public final class AgreementView extends RelativeLayout {

    private OnCloseWindowListener onCloseWindowListener;
    private OnConsentListener onConsentListener;
    private OnNativeButtonVisibilityChangeListener onNativeButtonVisibilityChangeListener;
    /**
     * Sized to the list; an empty list gives no pages, no page ever finishes loading, and so
     * nothing is shown or closed.
     */
    private GdprJsInterface[] pageBridges;
    /**
     * Index of the current page; once the sequence runs past its end it is pageBridges.length or
     * more, which the agree, disagree and later guards treat as no page.
     */
    private int pageIndex;

    public AgreementView(Context context, final List<IRegisteredConsentType> listForDialog) {
        super(context);

        // Create concrete consent type each agreements.
        pageBridges = new GdprJsInterface[listForDialog.size()];
        for (int i = 0; i < listForDialog.size(); i++) {
            GdprJsInterface bridge = new GdprJsInterface(listForDialog.get(i));
            pageBridges[i] = bridge;

            WebView webView = new WebView(context);
            webView.loadUrl(bridge.getRegisteredConsentType().getConsentType().getUrl());
            webView.getSettings().setJavaScriptEnabled(true);
            // The bridge is attached only above API 16; on API 16 and lower the page has no
            // GdprSdk object and only the native buttons can answer.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                // The page calls GdprSdk.agree(), disagree(), later(), close() and the
                // hide…NativeButton methods; only methods marked @JavascriptInterface are
                // reachable from it.
                webView.addJavascriptInterface(pageBridges[i], "GdprSdk");
            }
            // Copied to a final local so the anonymous client can tell whether it belongs to the
            // first page.
            final int index = i;
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    post(new Runnable() {

                        @Override
                        public void run() {
                            // Only the first page starts the sequence; the others just load in the
                            // background. Each time page 0 finishes loading, pageIndex is reset to
                            // -1 so the next move shows page 0.
                            if (index == 0) {
                                pageIndex = -1;
                                moveToNextPage();
                            }
                        }

                    });
                }

            });
            // Hidden until moveToNextPage makes it current.
            webView.setVisibility(GONE);
            addView(webView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        pageIndex = -1;
    }

    private void moveToNextPage() {
        // Posted so the switch runs on the UI thread, also when it is called from a bridge method.
        post(new Runnable() {

            @Override
            public void run() {
                // With two pages: the first move (pageIndex -1) shows child 0 and sets pageIndex
                // to 0; the second shows child 1, hides child 0 and sets 1; the third finds no
                // page 2, closes the window, hides child 1 and sets 2.
                int nextPageIndex = pageIndex + 1;
                if (nextPageIndex < pageBridges.length) {
                    WebView nextPage = (WebView) getChildAt(nextPageIndex);
                    nextPage.setVisibility(VISIBLE);
                    // Button flags are read only here, when the page becomes current, so a
                    // hide…NativeButton call the page makes after this point does not change the
                    // dialog's buttons.
                    if (onNativeButtonVisibilityChangeListener != null) {
                        onNativeButtonVisibilityChangeListener.onChangeAgreeButtonVisibility(
                            pageBridges[nextPageIndex].isAgreeButtonEnabled());
                        onNativeButtonVisibilityChangeListener.onChangeDisagreeButtonVisibility(
                            pageBridges[nextPageIndex].isDisagreeButtonEnabled());
                        onNativeButtonVisibilityChangeListener.onChangeLaterButtonVisibility(
                            pageBridges[nextPageIndex].isLaterButtonEnabled());
                        onNativeButtonVisibilityChangeListener.onChangeTitle(nextPage.getTitle());
                    }
                } else {
                    // Past the last page the window is closed, but the old page is still hidden
                    // below and pageIndex still advances.
                    performCloseWindow();
                }
                if (pageIndex >= 0) {
                    if (pageIndex < pageBridges.length) {
                        getChildAt(pageIndex).setVisibility(GONE);
                    } else {
                        performCloseWindow();
                        return;
                    }
                }
                pageIndex++;
            }

        });
    }

    private void performCloseWindow() {
        if (onCloseWindowListener != null) {
            onCloseWindowListener.onClose();
        }
    }

    public void agree() {
        // Does nothing before the first page is shown or after the last page is passed.
        if (pageIndex >= 0 && pageIndex < pageBridges.length) {
            pageBridges[pageIndex].agree();
        }
    }

    public void close() {
        // Closes the whole window at once, without advancing or reporting any consent.
        performCloseWindow();
    }

    public void disagree() {
        if (pageIndex >= 0 && pageIndex < pageBridges.length) {
            pageBridges[pageIndex].disagree();
        }
    }

    public void later() {
        if (pageIndex >= 0 && pageIndex < pageBridges.length) {
            pageBridges[pageIndex].later();
        }
    }

    public void setOnCloseWindowListener(OnCloseWindowListener onCloseWindowListener) {
        this.onCloseWindowListener = onCloseWindowListener;
    }

    public void setOnConsentListener(OnConsentListener onConsentListener) {
        this.onConsentListener = onConsentListener;
    }

    public void setOnNativeButtonVisibilityChangeListener(
        OnNativeButtonVisibilityChangeListener onNativeButtonVisibilityChangeListener) {
        this.onNativeButtonVisibilityChangeListener = onNativeButtonVisibilityChangeListener;
    }

    /**
     * JavaScript bridge for one page, also used by the native buttons while its page is current.
     * The three button flags start true and can only be turned off.
     */
    private class GdprJsInterface {

        private boolean agreeButtonEnabled;
        private boolean disagreeButtonEnabled;
        private boolean laterButtonEnabled;
        private IRegisteredConsentType registeredConsentType;

        GdprJsInterface(IRegisteredConsentType registeredConsentType) {
            this.registeredConsentType = registeredConsentType;
            agreeButtonEnabled = true;
            disagreeButtonEnabled = true;
            laterButtonEnabled = true;
        }

        @JavascriptInterface
        public void agree() {
            // The consent callback runs on the calling thread, which for a page call is the
            // WebView's JavaScript thread rather than the UI thread.
            if (onConsentListener != null) {
                onConsentListener.onAgree(registeredConsentType);
            }
            moveToNextPage();
        }

        @JavascriptInterface
        public void close() {
            // Skips the page with no consent callback; unlike AgreementView.close, the sequence
            // goes on with the next page.
            moveToNextPage();
        }

        @JavascriptInterface
        public void disagree() {
            if (onConsentListener != null) {
                onConsentListener.onDisagree(registeredConsentType);
            }
            moveToNextPage();
        }

        IRegisteredConsentType getRegisteredConsentType() {
            return registeredConsentType;
        }

        @JavascriptInterface
        public void hideAgreeNativeButton() {
            agreeButtonEnabled = false;
        }

        @JavascriptInterface
        public void hideDisagreeNativeButton() {
            disagreeButtonEnabled = false;
        }

        @JavascriptInterface
        public void hideLaterNativeButton() {
            laterButtonEnabled = false;
        }

        boolean isAgreeButtonEnabled() {
            return agreeButtonEnabled;
        }

        boolean isDisagreeButtonEnabled() {
            return disagreeButtonEnabled;
        }

        boolean isLaterButtonEnabled() {
            return laterButtonEnabled;
        }

        @JavascriptInterface
        public void later() {
            if (onConsentListener != null) {
                // Later is reported like the other answers and also advances to the next page.
                onConsentListener.onLater(registeredConsentType);
            }
            moveToNextPage();
        }

    }

    public interface OnCloseWindowListener {

        void onClose();

    }

    public interface OnConsentListener {

        void onAgree(IRegisteredConsentType registeredConsentType);
        void onDisagree(IRegisteredConsentType registeredConsentType);
        void onLater(IRegisteredConsentType registeredConsentType);

    }

    public interface OnNativeButtonVisibilityChangeListener {

        void onChangeAgreeButtonVisibility(boolean visible);
        void onChangeDisagreeButtonVisibility(boolean visible);
        void onChangeLaterButtonVisibility(boolean visible);
        void onChangeTitle(String title);

    }

}
