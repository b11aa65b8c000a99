/*
 * Full-size white container that builds an MraidView for a MraidInterstitialAd and loads the ad's
 * content into it. setListener must run before loadAd, because loadAd passes the current listener
 * into the new MraidView. destroyWebView releases that view.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * InterstitialView class helped to display webpage for full page ads
 * 
 * 
 */
public class InterstitialView extends RelativeLayout {

	private Context context;
	public MraidView webView;
	public MraidInterstitialAd ad;
	public ImageView closeButton;
	public MraidListener listener;

	public InterstitialView(Context context, MraidInterstitialAd ad) {
		super(context);
		this.ad = ad;
		this.context = context;
		setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.WHITE);
	}

	/**
	 * Method to destroy webview
	 */
	@MainThread
	public final void destroyWebView() {
		// Any throwable is swallowed; if stopLoading or destroy throws, webView keeps its
		// reference.
		if (this.webView != null) {
			try {
				this.webView.stopLoading();
				this.webView.destroy();
				this.webView = null;
			} catch (Throwable localThrowable) {
			}
		}
	}

	/**
	 * Load ad info
	 */
	public final void loadAd(boolean isFullscreen) {
		// Each call builds and adds a new MraidView and replaces the webView reference.
		webView = new MraidView(context, ad.getPlacementType(),listener);
		webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, isFullscreen ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
		this.addView(webView);
		// A script URL is wrapped in a minimal HTML page whose base is the script's directory, so
		// the relative src resolves; for x/y/ad.js the base is x/y/ and the src is ad.js.
		if(ad.getUrl()!=null && ad.getUrl().endsWith(".js")){
			int index = ad.getUrl().lastIndexOf("/");
			String file=ad.getUrl().substring(index + 1);
			String urlPath=ad.getUrl().substring(0, index + 1);
			String data="<html><head><script type=\"text/javascript\" src=\""+TextUtils.htmlEncode(file)+"\"></script></head><body></body></html>";
			webView.loadDataWithBaseURL(urlPath,data, "text/html", "utf-8", null);
		}else if(ad.getTagType()>0){
			// Inline tag markup loads with no base URL; a null or empty tag leaves the view blank.
			if(ad.getTag()!=null && !ad.getTag().isEmpty())
				webView.loadDataWithBaseURL(null,ad.getTag(), "text/html", "UTF-8", null);
		}else{
			webView.loadUrl(ad.getUrl());
		}
	}

	public void setListener(MraidListener listener) {
		this.listener = listener;
	}

}
