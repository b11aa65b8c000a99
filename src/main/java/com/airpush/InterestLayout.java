/*
 * Builds a full-screen white layout with a dark title bar at the top, a bottom bar holding a Close
 * button, and a centred progress spinner, then starts loading a fixed page in a web view sized to
 * sit between the two bars. The web view is not attached here: InterestWebViewClient runs
 * ShowWebViewRunnable on the first finished page, and that adds it to the layout. The listener
 * given to the constructor receives close and link events. The webView field lets
 * CloseButtonListener stop and destroy the page.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interest based layout.
 */
    public final class InterestLayout extends RelativeLayout {
    /**
     * Receives onClose from the Close button and onLinkClicked from the web view client.
     */
    InterestLayoutListener listener;
    /**
     * Read by ShowWebViewRunnable to attach the view and by CloseButtonListener to stop and
     * destroy it; assigned only at the end of the constructor.
     */
    WebView webView;

    public InterestLayout(final Context context, final InterestLayoutListener interestListener) {
        super(context);
        listener = interestListener;
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);

        //Title bar code
        LinearLayout titleBar = new LinearLayout(context);
        // A generated id is needed because the web view's ABOVE and BELOW rules refer to both bars
        // by id.
        titleBar.setId(UiUtils.generateViewId());
        RelativeLayout.LayoutParams titleBarParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPxRounded(context, 50));
        // -1 is RelativeLayout.TRUE, which turns on a rule that takes no anchor view.
        titleBarParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        titleBar.setLayoutParams(titleBarParam);
        titleBar.setBackgroundColor(Color.DKGRAY);
        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleTextParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        titleTextView.setLayoutParams(titleTextParam);
        titleTextView.setText("Interest-Based Advertising by Sample Ads");
        // The setTextAppearance(int) overload exists only from API 23, so older versions use the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleTextView.setTextAppearance(android.R.style.TextAppearance_DialogWindowTitle);
        } else {
            titleTextView.setTextAppearance(context, android.R.style.TextAppearance_DialogWindowTitle);
        }
        // Set after the text appearance so that this white wins over any colour the style applies.
        titleTextView.setTextColor(Color.parseColor("#FFFFFF"));
        titleTextView.setGravity(Gravity.CENTER);
        titleBar.addView(titleTextView);

        //Button bar code
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setId(UiUtils.generateViewId());
        buttonBar.setBackgroundColor(Color.DKGRAY);
        RelativeLayout.LayoutParams buttonBarParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonBarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        buttonBar.setLayoutParams(buttonBarParam);
        Button closeButton = new Button(context);
        closeButton.setAllCaps(false);

        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Insets the button 30 dp left and right and 10 dp top and bottom within the bar.
        int horizontalMargin = UiUtils.dpToPxRounded(context, 30);
        int verticalMargin = UiUtils.dpToPxRounded(context, 10);
        buttonParam.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        closeButton.setLayoutParams(buttonParam);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.parseColor("#00A2DB"));
        closeButton.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            closeButton.setTextAppearance(android.R.style.TextAppearance_Medium);
        } else {
            closeButton.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        }
        // The click goes to CloseButtonListener, which calls listener.onClose and then stops and
        // destroys webView if it is set.
        closeButton.setOnClickListener(new CloseButtonListener(this));
        buttonBar.addView(closeButton);

        //Setting progress bar
        ProgressBar mProgressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams pbParam = new RelativeLayout.LayoutParams(UiUtils.dpToPxRounded(context, 40),
                UiUtils.dpToPxRounded(context, 40));
        pbParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mProgressBar.setLayoutParams(pbParam);

        //add Progressbar
        addView(mProgressBar);

        //Add views
        addView(titleBar);
        addView(buttonBar);

        int buttonBarId = buttonBar.getId();
        int titleBarId = titleBar.getId();

        //The web view is added once its page has finished loading
        final Runnable showWebViewRunnable = new ShowWebViewRunnable(this);
        final AtomicBoolean pageLoaded = new AtomicBoolean(false);

        //Adding webview
        WebView webView = new WebView(context);
        // Only on API 19 is the web view switched to software rendering.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with BELOW, this makes the view fill only the space between the title bar and
        // the button bar.
        webViewParam.addRule(RelativeLayout.ABOVE, buttonBarId);
        webViewParam.addRule(RelativeLayout.BELOW, titleBarId);
        webView.setLayoutParams(webViewParam);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Turns off file and content URL access; from Jelly Bean on, it also stops file URLs from
        // reaching other file or universal origins.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new InterestWebViewClient(this, pageLoaded, showWebViewRunnable));
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Loading starts before the view is attached; the client adds it once the page finishes.
        webView.loadUrl("https://cdn.sampleads.example/index.html");
        // The field is set after loadUrl; ShowWebViewRunnable reads it when onPageFinished fires.
        this.webView = webView;
    }

}
