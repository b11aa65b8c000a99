package com.airpush;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextBannerView extends RelativeLayout {
    ImageView imageView = null;
    /**
     * Set through setOnCloseListener and may stay null, which BannerCloseClickListener checks
     * before running it.
     */
    Runnable closeListener;

    public TextBannerView(Context context, TextBannerAd ad) {
        super(context);
        // Pixels per dp, e.g. 3.0 on a density of 3, so a 320 dp wide ad becomes 960 px.
        float mPixel = UiUtils.dpToPx(getContext(), 1);
        setLayoutParams(new ViewGroup.LayoutParams((int) (ad.getWidth() * mPixel),
                (int) (ad.getHeight() * mPixel)));
        setBackgroundColor(ad.getBannerBackgroundColor());

        if (ad.getImage() != null) {
            imageView = new ImageView(getContext());
            // The id lets the text column be placed RIGHT_OF the image.
            imageView.setId(UiUtils.generateViewId());
            // A 5 dp margin is used on every side of the image.
            int size = (int)(5 * mPixel);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(UiUtils.scaleBitmap(getContext(), ad.getImage()));

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) (50 * mPixel), (int) (50 * mPixel));

            lp.setMargins(size, size, size, size);
            lp.addRule(CENTER_VERTICAL, TRUE);
            lp.addRule(ALIGN_PARENT_LEFT, TRUE);
            imageView.setLayoutParams(lp);

            addView(imageView);
        }

        // The column is added when either string is present; with neither, the banner holds only
        // the image and the background.
        if (ad.getTitle() != null || ad.getText() != null) {
            LinearLayout textLayout = new LinearLayout(getContext());
            textLayout.setOrientation(LinearLayout.VERTICAL);

            LayoutParams textLayoutLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutLp.addRule(CENTER_VERTICAL, TRUE);
            textLayout.setLayoutParams(textLayoutLp);

            // Without an image, the MATCH_PARENT column spans the full width from the left edge.
            if (imageView != null) {
                textLayoutLp.addRule(RIGHT_OF, imageView.getId());
            }

            if (ad.getTitle() != null) {
                TextView textView = new TextView(getContext());
                textView.setId(UiUtils.generateViewId());
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLp.addRule(CENTER_HORIZONTAL, TRUE);
                textView.setLayoutParams(textLp);
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, so a bad text colour makes construction fail.
                textView.setTextColor(Color.parseColor(ad.getTextColor()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setMaxLines(1);
                textView.setText(ad.getTitle());
                textLayout.addView(textView);
            }

            if (ad.getText() != null) {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLp.addRule(CENTER_HORIZONTAL, TRUE);
                int padding = UiUtils.dpToPxRounded(getContext(), 5);
                // The body gets a 5 dp margin above and to the right, rounded to whole pixels,
                // which separates it from the title.
                textLp.setMargins(0, padding, padding, 0);
                textView.setLayoutParams(textLp);
                textView.setTextColor(Color.parseColor(ad.getTextColor()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setMaxLines(1);
                textView.setText(ad.getText());
                textLayout.addView(textView);
            }

            addView(textLayout);
        }

        // The banner stays disabled until a caller calls setEnabled(true).
        setEnabled(false);
    }

    public final void setOnCloseListener(Runnable listener) {
        this.closeListener = listener;
    }
}
