/*
 * Holds expand sizing for an ad container, read from the device display at construction, and
 * serializes the values an expand call needs as JSON.
 */
package com.airpush;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MRAID expand properties sized to the device screen.
 *
 */
public final class ExpandProperties {

	// For expand properties
	public int offsetX = 0;
	public int offsetY = 0;
	boolean allowOffscreen = true;
	boolean useCustomClose = false;
	public int screenWidth;
	public int screenHeight;
	int width;
	int height;
	public ArrayList<Integer> supportedOrientations;

	public ExpandProperties(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		try {
			// width and height are screenWidth and screenHeight passed through
			// UiUtils.dpToPxRounded; if that call throws, both stay 0.
			width = UiUtils.dpToPxRounded(context, screenWidth);
			height = UiUtils.dpToPxRounded(context, screenHeight);
		} catch (Exception e) {
		}
	}

	/**
	 * Only height, width and useCustomClose are written, with isModal fixed at true; the offsets,
	 * allowOffscreen and supportedOrientations are not included.
	 */
	final String toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("height", height);
			jsonObj.put("width", width);
			jsonObj.put("useCustomClose", useCustomClose);
			jsonObj.put("isModal", true);
		} catch (JSONException e) {
		}
		return jsonObj.toString();
	}
}
