/*
 * Toggles an AdChoicesView between collapsed and expanded on each tap, using the view's collapsed
 * flag as its only state. Expanding edits the view's package-private layout params, label and
 * background directly and schedules AdChoicesCollapseTask on the view's handler. A tap while
 * expanded runs the callback and then collapse().
 */
package com.airpush;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

final class AdChoicesClickListener
  implements View.OnClickListener
{
  final Callback listener;
  final AdChoicesView view;

  AdChoicesClickListener(AdChoicesView view, Callback callback)
  {
    this.view = view;
    this.listener = callback;
  }

  @Override
  public final void onClick(View clickedView)
  {
    // collapsed starts true and collapse() sets it true again, so the first tap always takes this
    // expanding branch.
    if (this.view.collapsed.get())
    {
      // Expand: show the label next to the icon with a rounded background
      this.view.collapsed.set(false);
      this.view.iconView.setBackgroundColor(Color.TRANSPARENT);
      // Passing 0 as the anchor to addRule clears the RIGHT_OF rule that collapse() set, so only
      // one of the two views anchors to the other. collapse() never resets these margins, so they
      // stay in place after collapsing.
      if (this.view.position == 2)
      {
        this.view.labelParams.leftMargin = UiUtils.dpToPxRounded(this.view.getContext(), 3);
        this.view.labelParams.rightMargin = UiUtils.dpToPxRounded(this.view.getContext(), 1);
        this.view.iconParams.leftMargin = UiUtils.dpToPxRounded(this.view.getContext(), 5);
        this.view.labelParams.addRule(RelativeLayout.RIGHT_OF, this.view.iconView.getId());
        this.view.iconParams.addRule(RelativeLayout.RIGHT_OF, 0);
      }
      else
      {
        this.view.labelParams.leftMargin = UiUtils.dpToPxRounded(this.view.getContext(), 1);
        this.view.labelParams.rightMargin = UiUtils.dpToPxRounded(this.view.getContext(), 3);
        this.view.iconParams.rightMargin = UiUtils.dpToPxRounded(this.view.getContext(), 3);
        this.view.labelParams.addRule(RelativeLayout.RIGHT_OF, 0);
        this.view.iconParams.addRule(RelativeLayout.RIGHT_OF, this.view.labelView.getId());
      }
      this.view.labelView.setLayoutParams(this.view.labelParams);
      this.view.iconView.setLayoutParams(this.view.iconParams);
      this.view.labelView.setVisibility(View.VISIBLE);
      if (this.view.roundedBackground == null)
      {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(AdChoicesView.scrimColor);
        float dp = UiUtils.dpToPx(this.view.getContext(), 1);
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // exactly one corner is rounded: top-right by default and for position 1, bottom-left for
        // 2, bottom-right for 0. dp * 8 is cast to int, dropping any fraction, e.g. dp 1.5 gives
        // 12.
        float[] radii = { 0.0F, 0.0F, (int)(dp * 8.0F), (int)(dp * 8.0F), 0.0F, 0.0F, 0.0F, 0.0F };
        if (this.view.position == 2) {
          radii = new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, (int)(dp * 8.0F), (int)(dp * 8.0F) };
        }
        if (this.view.position == 0) {
          radii = new float[] { 0.0F, 0.0F, 0.0F, 0.0F, (int)(dp * 8.0F), (int)(dp * 8.0F), 0.0F, 0.0F };
        }
        if (this.view.position == 1) {
          radii = new float[] { 0.0F, 0.0F, (int)(dp * 8.0F), (int)(dp * 8.0F), 0.0F, 0.0F, 0.0F, 0.0F };
        }
        drawable.setCornerRadii(radii);
        this.view.roundedBackground = drawable;
        if (Build.VERSION.SDK_INT >= 16) {
          this.view.setBackground(this.view.roundedBackground);
        } else {
          this.view.setBackgroundDrawable(this.view.roundedBackground);
        }
      }
      // One task is posted per expansion, 8000 ms later on the main looper; onDetachedFromWindow
      // in the view drops any still pending.
      this.view.handler.postDelayed(new AdChoicesCollapseTask(this.view), 8000L);
      return;
    }
    this.listener.execute();
    this.view.collapse();
  }
}
