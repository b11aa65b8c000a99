package com.airpush;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Fixed-size banner container, sized in dp from the ad and centred horizontally. It starts
 * disabled until an enable task runs.
 */
public final class BannerView extends RelativeLayout {
    Runnable closeListener;
    ImageView imageView;

    public BannerView(Context context, BannerAd ad) {
        super(context);
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(UiUtils.dpToPxRounded(getContext(), ad.getWidth()), UiUtils.dpToPxRounded(getContext(), ad.getHeight()));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(params);
        imageView = new ImageView(getContext());
        // -2 is WRAP_CONTENT. Rule 13 with -1 centres the image in the parent.
        android.widget.RelativeLayout.LayoutParams imgLayoutParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        imgLayoutParams.addRule(13, -1);
        imageView.setLayoutParams(imgLayoutParams);
        imageView.setId(UiUtils.generateViewId());
        imageView.setAdjustViewBounds(true);
        addView(imageView);
        // Disabled here so clicks are ignored until the clickable delay has passed.
        setEnabled(false);
        imageView.setImageBitmap(UiUtils.scaleBitmap(getContext(), ad.getImage()));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        setBackgroundColor(ad.getBannerBackgroundColor());
    }

    public final void setOnCloseListener(Runnable listener) {
        closeListener = listener;
    }
}
