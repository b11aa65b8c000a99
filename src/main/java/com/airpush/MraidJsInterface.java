/*
 * Declares the calls an MRAID ad page can make into native code: closing, expanding and resizing,
 * opening links and video, messaging, dialing, maps, calendar, picture storage and logging. Each
 * method is marked @JavascriptInterface, the annotation WebView uses to decide which methods page
 * scripts may call.
 */
package com.airpush;

import android.webkit.JavascriptInterface;

public abstract class MraidJsInterface {

	@JavascriptInterface
	abstract void sendSms(String uri, String body);

	@JavascriptInterface
	abstract void storePicture(String url, String ext);

	@JavascriptInterface
	abstract void close();

	@JavascriptInterface
	protected abstract void expand();

	@JavascriptInterface
	protected abstract void expand(String url);

	@JavascriptInterface
	protected abstract void playVideo(String interst_url);

	@JavascriptInterface
	abstract void useCustomClose(boolean value);

	@JavascriptInterface
	abstract void printJSLog(String data);

	@JavascriptInterface
	abstract void open(String url);

	@JavascriptInterface
	abstract void createCalendarEvent(String eventJSON);

	@JavascriptInterface
	abstract void resize();

	/**
	 * The property setters take the raw string the page passes, and parsing is left to the
	 * implementation.
	 */
	@JavascriptInterface
	abstract void setOrientationProperties(String properties);

	@JavascriptInterface
	abstract void setExpandProperties(String expProperties);

	@JavascriptInterface
	abstract void downloadApp(String application);

	@JavascriptInterface
	abstract void showDialer(String phoneNumber);

	@JavascriptInterface
	abstract void showLocation(String latitude, String longitude);
}
