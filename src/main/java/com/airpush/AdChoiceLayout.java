/*
 * Ad layout that overlays an AdChoices button in a chosen corner and opens an interest dialog when
 * asked. showAdChoiceButton replaces any earlier button. The top-left corner is set by
 * RelativeLayout rules. For the bottom-left and top-right corners, alignAdChoiceView pushes the
 * button to the far edge with margins. Every constructor registers a layout-change listener built
 * on this layout, and addView keeps the button above children added later.
 */
package com.airpush;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdChoiceLayout extends AdLayout {
    public static final int LEFT_TOP = 0;
    public static final int LEFT_BOTTOM = 1;
    public static final int RIGHT_TOP = 2;
    /**
     * Null until showAdChoiceButton first runs; alignAdChoiceView needs it non-null and holding
     * RelativeLayout.LayoutParams.
     */
    AdChoicesView adChoiceView;
    int position;
    /**
     * Set true by showAdChoiceButton and never reset in this class.
     */
    boolean adChoiceShown = false;

    public AdChoiceLayout(@NonNull Context context) {
        super(context);
        registerLayoutListener();
    }

    public AdChoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();
    }

    public AdChoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdChoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerLayoutListener();
    }

    private void registerLayoutListener() {
        // Each constructor registers its own listener, so each instance gets exactly one.
        addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    // moves the AdChoice button to the bottom or right edge for those positions
    static void alignAdChoiceView(AdChoiceLayout layout) {
        // Example: a 300 px tall layout with a 40 px button gives topMargin 260. The equality
        // check skips setLayoutParams, which requests a new layout, when the margin already fits.
        if (layout.position == LEFT_BOTTOM) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.adChoiceView.getLayoutParams();
            if (layoutParams.topMargin != layout.getHeight() - layout.adChoiceView.getHeight()) {
                layoutParams.setMargins(0, layout.getHeight() - layout.adChoiceView.getHeight(), 0, 0);
                layout.adChoiceView.setLayoutParams(layoutParams);
            }
        }
        // Example: a 320 px wide layout with a 48 px button gives leftMargin 272; the top margin
        // is reset to 0.
        if (layout.position == RIGHT_TOP) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.adChoiceView.getLayoutParams();
            if (layoutParams.leftMargin != layout.getWidth() - layout.adChoiceView.getWidth()) {
                layoutParams.setMargins(layout.getWidth() - layout.adChoiceView.getWidth(), 0, 0, 0);
                layout.adChoiceView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Children added after the button would otherwise draw over it, so the button is raised each
     * time.
     */
    public void addView(View child) {
        super.addView(child);
        if (adChoiceView != null) {
            adChoiceView.bringToFront();
        }
    }

    public void showAdChoiceButton(int adChoicePosition) {
        // Removing the old button first means repeated calls leave only one on screen.
        if (adChoiceView != null)
            super.removeView(adChoiceView);
        adChoiceView = new AdChoicesView(getContext(), new AdChoiceAction(this), adChoicePosition);
        position = adChoicePosition;
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top-left corner gets parent rules; other positions start at the top-left and
        // are moved by alignAdChoiceView margins.
        if (position == LEFT_TOP) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        adChoiceView.setLayoutParams(layoutParams);
        // Calls the superclass directly, so this class's addView override, and its bringToFront,
        // is not run for the button itself.
        super.addView(adChoiceView);
        adChoiceShown = true;
    }

    public void showAdChoiceDialog() {
        InterestDialog dialog = new InterestDialog(getContext());
        dialog.show();
    }
}
