/*
 * A RelativeLayout that shows a prepared BannerAd's bitmap centred, at its own scale, over the
 * ad's background colour. The layout is sized from the ad's width and height in dp and is centred
 * horizontally in its parent. It is created disabled and stays that way until a caller enables it.
 */
package com.airpush;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class BannerView extends RelativeLayout {
    Runnable closeListener;
    ImageView imageView;

    public BannerView(Context context, BannerAd ad) {
        super(context);
        // Width and height are dp converted to rounded pixels, so a 320x50 ad takes 320x50 dp at
        // any screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPxRounded(getContext(), ad.getWidth()), UiUtils.dpToPxRounded(getContext(), ad.getHeight()));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(params);
        imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        imageView.setLayoutParams(imgLayoutParams);
        imageView.setId(UiUtils.generateViewId());
        imageView.setAdjustViewBounds(true);
        addView(imageView);
        setEnabled(false);
        // prepare must already have filled getImage before the view is built.
        imageView.setImageBitmap(UiUtils.scaleBitmap(getContext(), ad.getImage()));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        setBackgroundColor(ad.getBannerBackgroundColor());
    }

    public final void setOnCloseListener(Runnable listener) {
        closeListener = listener;
    }
}
