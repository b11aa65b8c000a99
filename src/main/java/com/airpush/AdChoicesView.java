/*
 * Builds a small AdChoices badge: a 14dp icon and a one-line label inside an inner RelativeLayout
 * container, which is the only child added directly to this view. The overridden addView,
 * removeView, background setters and setOnClickListener forward to that container, so callers and
 * the click listener act on it rather than on the outer layout. In the collapsed state only the
 * icon shows, on a translucent scrim. AdChoicesClickListener expands the badge by reading and
 * changing the package-private fields here, and collapse() undoes that. A main-looper handler
 * carries the delayed tasks the listener posts and is cleared when the view leaves its window.
 */
package com.airpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdChoicesView
  extends RelativeLayout
{
  /**
   * ARGB white with alpha 0x64, that is 100 of 255 or about 39% opaque. It goes on the icon while
   * collapsed and on the rounded background while expanded.
   */
  static int scrimColor = Color.parseColor("#64FFFFFF");
  /**
   * Created by the click listener on the first expansion and kept for the life of the view; null
   * until then.
   */
  Drawable roundedBackground;
  /**
   * Bound to the main looper, so tasks the click listener posts with a delay run on the UI thread.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  ImageView iconView;
  /**
   * The same object as the icon's layout params. It is kept so the listener and collapse() can
   * change rules and margins and then reapply them with setLayoutParams.
   */
  RelativeLayout.LayoutParams iconParams;
  TextView labelView;
  /**
   * True while only the icon shows. It starts true, is set again by collapse() and is cleared by
   * the click listener when it expands.
   */
  AtomicBoolean collapsed = new AtomicBoolean(true);
  RelativeLayout.LayoutParams labelParams;
  /**
   * Chooses the layout variant. Only 0, 1 and 2 are tested, and only 2 changes placement: right
   * alignment of the container, the icon and label order, and which corner is rounded. Any other
   * value takes the non-2 layout and the top-right corner.
   */
  int position;
  /**
   * Holds the icon and label. The forwarding overrides below depend on it being set before they
   * are called.
   */
  private RelativeLayout container;

  /**
   * Order matters here: the container must exist and be attached before addView,
   * setOnClickListener or the background setters are used, since each of them forwards to it. The
   * params objects are captured after each child is added, and collapse() runs last to apply the
   * first set of rules.
   */
  public AdChoicesView(Context context, Callback callback, int position)
  {
    super(context);
    this.position = position;
    RelativeLayout layout = new RelativeLayout(getContext());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Position 2 pins the container to the right edge.
    if (this.position == 2) {
      layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
    }
    layout.setLayoutParams(layoutParams);
    this.container = layout;
    // super.addView is needed here, because the overridden addView forwards to the container, so
    // calling it would try to put the container inside itself.
    super.addView(this.container);
    // Through the override, the listener lands on the container. Icon and label are made
    // non-clickable below, so taps on them fall through to the container.
    setOnClickListener(new AdChoicesClickListener(this, callback));
    // The icon image is decoded by UiUtils from an embedded base64 string.
    Bitmap bitmap = UiUtils.decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAEIAAABFCAYAAAD+UTBQAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAFKhJREFUGBndwQmYZmV14PH/Oe+93157VTfVTYOACCgjGIMRhxlFiBFBHUExDCphEcUMoATDRAT1gXk0BtSwiCEKOKKMZIA8kBiJKASViEgMKiLK1gt0V3fX9n31rfe+50x1daS7B2igRBZ/P3nX7fczZcY32l0IaYEsXkO7eRidZJbUBqiU/gWNp505NPRvD5jwsv4Ck1nOZze02K/o7CUFxsoJu1ZS/nTdLHupsHsl8PvFhLPrwNwsVFIOSQu8slziJ1nG9dMbIS1ySKnC3iVlrFDgz9fPQMyhXOS4pMRYKeXFpYRv1RtcPdPj2FqNHWspK9KUiazNWdNzHCDKwbWEaqnGh9dtBIvsX6pyRLnC6VOT0O1CJWH/UpFXpgUGigVUhHMe2cCnli1lVa/H5zds5LjhIZR5Jea5pTSz02j0/gs9hZDVsBya7d9jzi77X5PNTz1s+Z4DqpRF+V2TiAgiEmhlX6Djx5FGkAAkAQzE+ojZPjR6+9zanDvh1l72xcNrlUuKqisHxPhdobsLXDPXPZqOH0sQsBRQMAMHPIAzrwjOCOs2nnHtyg03dbvZKU33ZWMqFEUwXti0Hhim3TkWVHDmRSCCOIiAG6gAGQgQEsjzF9Oo//W/TjZuOL/ZPEnda6NBeSHT8xqdmzD2QyObKSAgAjggLBDAmSeggAh04+8xNffX5z684VsXT7eOBCn2C6jwgqNMdfYkUgYBFZ4WBcRTWvHV33to/ZXMNv/u9pgfWBXVWhBA2CTh+U8h7+Hm4OAG7jyWsC1nMwUEQgTVlE72ZjbM3fDV9Y0r/q2Zv0oRNslxIs9viis484QFwrbcAQN3cOY5ICCACIiyQCIEAazKbOvdV66avMGmNlyAysv3FEh5flM2UQHh8UkABBwQNjMHAywCDii4sEAcApDrEtrdk2m0v/mLRnZuy335YBCKwvOSsl0OkoMFcHVE62i6AaUDDiiP4QVAIclBFKKPU8/PvHnd5K2nTzZOq5uNoTzvKNslYAXwrEt/+iWGy287bqx2MKXKMZTLlyI+QcwBBw+AgebgAi6AggAaIequTMycf+PDUzfR5RhE+keCoAiR557yZKwLw7Wv/M0uS9//uiDfKcBPSOTqA/vS971r56VHMNR3LWYZngMCroCDCwjzFETAHVShE19Oy7/ETHb1la3e4RWlOBQCuAPOc0XZHndQbVy405IvvH54MB4yUKXuDg43m/OG/ur3z1uxw9EsHftjiuE2DDAHAcTBDXDAQQA3SAWwQCf7IzY0rvrYmqlrb2x2DkJVQNgk8uxL2B4HCoVf3jI998gPZ1v0YsQQcEccpmOkq9o5qlS8tjA+etOd5sf8bO3GD9HLdkFTEAWMRwkQAREIgEmBRv6m65obDqQcrqakn9tH5Kc10cg849mjbI87FJjYjdgcyHssI7K8oJAov5YBGyxSClr/1OjQhcfvuOx1DPR9BknWkueAAw4IeALKPAcPEAyCM69MOzuG2d7Nd9Vb56+O2V6jQelT5dmiPBnVOF5MbUUpZaSQsiRVTh0q8woVcgdlsx6wMUZqIVl1yGDtzxhM38xI9Su4z+EObuA5mIEHcAcHREEcRMB8kJn2qdevnf7mhzfMfGpVlu02pg7Cb53yZBzJ3SVzJ3en47AiCHungYII0XmUAi037o8RQrjzL1eM/QlLBo+gVPoOJizQAGogGYiAO1sIaAJ5vhMTs2f8z18+cuPFG+dOf3FIB2uipMJvjfI0KVA3Z7diwkBQDGcTcXAHd5h2wJwcsbcWCv9MOTmM0fKJFPUeTBwUJIAr2xBADCiAlKAruzHb+6v7Zhs3XdhsvhOkNhgCiQqbqPOMURZBAQdme116ZnQceu6kopRVOLRSAAFzWJII4O0PDA/+7ak7LHkd/YWzCb6KTMAzQMCdzRxQwEF7oBFQ6GavZHL6/5z9wIZ/uLLe+m/qXhlUIRNwnhnKIhmwod1hWIwD+gvsUkmgaOw+ILx2oARROGtyhn1LkYuWjzCUBmoe1h9cLp7LUPlNjJQuQ6VJZDNxILBAIgsEEAcVQKHZfO31D6z5+hkPTV4+07PX76JBSgLGb05ZJAVEhFJw9hhI2Lma0PCcaiKYO+DQyyjh7FpKGQrC7rUiN8UcNNx99vjgiYwMH0aFb4FAroCzDWcLARIFkwKN/EgmG9d8bWruyw92830HVUEEnEVLWCR3J0kCxTQhi+DOgsydEgLKJst/ntnOG1u9usL9S0uhffYOVR5uO5OR+J8SveWQXZbd/nctO/LBRyY+SK+3Lyiosi0BHMQhRCABTwdpd9996er2m5mTr0D87D6JPlhRYTGU30CllKBBcHc2MSCIELEqvfxDzLa/f/6Dje+fcc+aH3x49eSVd7Rbe+1eLnDgUJFqcH4anRzaJw+Uv/yapUveSH/t4xSTNeQKkXkGCCAssAQsAXWQCAJYGGT9zMnMtG+8q51/eL3ZipGgoMrToSyCAWlQdiulLHMYF2FchBUi7K7K8RP1P6XeO5/cdyYCLlVmuoefvXLDJY1Ood/zCnsUahxVKlETYTqPrHMm3j46+ImPvWT8DQwULyBInTwAEdxYIDkI8wRwQECABIi+O43Op386Mf3NY+vNU7G8HxGeqoRFCEA7OpeumSN359cSEUqwjI2NoyEXREAyQCBR6HT3/8DqibeQhisxBzE+2jdMgtB2Z5XDoYX0ntNHaqedV5Sr6PmZ1FuH4QpqgIDw+CQAOWTxpaydPQ/tvZNiciEq11aUrrJ9CYsQBGai842JBkQHYWsvIfiOqICn4AKhAxaAUGBq8qW4gTs4nJsEPjo6xKgIYDSiMWkeh0P4wef2Gn37Rx6eOWTNZOMMmv5qBFAHEcABB4QF4mABFPAswZL96WT7Ee24bw+Hz+1b5cYBlbzjwuNRFiE69CswmMJQCkMpDKUwlMJwuhKRCUhAeyA5uILmgEUq5fvpq0JfDfqrMNtg5VybAVVyQNnEmXKjbd49sa/49wcPl9/IktLplPQ+zMCdRznzBDDAwQ0UEAM0oSsHM9G89vyJxlX/0uq8thgIiOLuGM6vJSyCAxUVPr+ihqrgzgIFqkEffNcjjetYPbsXaQBxsAQsh5r88JMrRq/r10DPnU0SESYR7mgY/UHYWgTq5tyax9nzx8fOnxnO//6c9bPH0ph7LxlLCAloDu7gCuKAgDPPWaAGToHZ9tv/sdX7o3+sFa5GuGAs0Z88kvMoZZFycyChVipTLZaoFkuUiyU0LXLF+OgnGe//S/A67qC5Uy1/+x0rRj44PFScatUU6wtYX0AHEtoFo+PO41E2m4rG8iS5/0N9tY+ydPBNjJSvhJ4RBbwA5jwhAdIAUfqYaR9Po3fjCetnP9Y1KyEsSFg0YbKVUSokpEFwdzbJcCqazF21ZOAv7hktXz7bshdZWqj3ov5saRIb03nEnUcpRjdGHopQc2F75tx4KOYcVCrc+ScjQ8deUql/9bap2Y/QjAcQTEB5Qi4gEYJC9B1YW//4pX2yN6mclgqrExbJcGI0dioXGKsUyczZpBSUX8x0mO0W/BVpeu/3pifv3alc5Gdu7FyuMNSX4MajVIWl5ch7ehm/yLpE5wkpm02Zkxv5gaXCN9eNVG55oD85npm5P6fb2QlREEAUnHnOZg4qYIA4qENd3k7J++MIxyQsUnRnRV+J5X0lHEhUMKAvDbTEuLPRLWyMnVf/35nW6MsCG15Tqd6+32B/r1ALuLGNRGHvfue+uQ4/2TCLu/NkHGhE5wGXzqfHyhd/Q+y2Wzb0voLxMlBw5jlbODggzBNwgTRCR9/wxen2BxMWwYBiCOw+XMMdeuZsYkAWHXUb/8LEzLlkc2/DkvLd65qtu6udfzp8fOD0PbS2ruUgbJEZVFLh90fKFETY2MzAO6QKhtMzYxMRMAd1tjDDNXDG0tEfjxcLZ161cvLrIEUksl3CPAMFZtpHJSxSIsLGNkx1csydTYIIFTXedd/6j9NsHkdQkByilJiORx9yz+rWjbsNnliPzuMJAlUNBHVw5af1jN0KRU6u9ZEArSj0FYSdEyFJAjuWUvbLhR9P1ZnWlCUx3kyBe8l4OQjgPCEHYgJBwOLyhEUIwHQeeccv14AxT9jKS2l2DkYFAmACIhAcplt/uLE7sNs+1cL9M9FQtqUCiUBdBFz5RdP4g5EilbKwDqdjzmgh8Kusx1dnZun1OtwRjWhw8NIKd801B8h9BHGelBgI4AKqJCxCKkLTI8xNgkUQYSvjxPIwUoBoIAbi4IBIaS5JBmNaoCcRYVu1oHx7Y53LZ1uggUQEc6fnjomjCOKQO/TMaZmBRXau1XjdWB8nzDVOILIcZZ6DsB0KCsQI5dIdCYtgOKAQ+yEaCFszxB3Nwfj/CJpFrJdBbmytIMKqZpevTc6BKAhPSAVUQEUgKCmx/OKfr3wf6+dOR/kPDgjbZyDF+jvHB89M+E2IgggIW3GQCG6gCu5sIUQREMFFEDZTEdru3NXscVduoAkYTygFaiIkQoHcD7x6ovFntPKDUFdUwATEAQdx8AA4ICAO7hAVNJtgxegZH91pyXcSFkHZxIE2YICwFcEDiII723IyQXoKmYKwWUnh7pmM79Y77BUC9ziPYYACAwFKRvnqVnYA9e4HaMfDcEsIAgg4IM4CB7wAokAP3CEauOb0p7dR5C+OKsttLpDwHHKgLygPtLr8oJFRCQq5sTVjs8Gg5OZyQ7P3+lun506kmb8VkyIBEANPQJxtSAB38C64QATKxX+nT//2E+PDV14/PVtfF8EdEp5DiQhz5txZ77I6i4wp2xCBmiqFoHyt3jnwhqn6SbS6B5P5EGqQAK7gRZCcLRxcQSK4gCsU9SFGK188Z7h2xVkzjYc7LjxgxivZLOE5lIizru3c33GqokBkgTuIUhPkx+3ufueunTyV2fZbMGookDAvgBlIDuKAgDg48xTEAQMNEwxUrzh1qP+SvfuTlb1gEJ0eRpktEp4jCdDIhH+fy+kPwgZ3IsKwwBKVsN546dfXz5xCOzuaPC8THIKwhQEGDkgABzxngQGpTpIm1+w1ULvg0Gr57mpImI5GwEB4jITngAh0zFlVV6IL5k5NhKWqXN/zl9NqH08n/jE9W0IwSBIwAXVw4VEi4AKmoBlEh0S7lJOrcb14ea10+4gqs2aU1DEg8PgSnmUCBGCmC6vbkYGykAXhzizuce1s+700s6OILGOTEEECuIAIOFsRQECB2AMjUil+4/AdqhdNm3z35vWN9sNm7Og8JQnPKqcUYE07Y2XL2SEp8Kus86KLp5sfYLZzDMYSxEGFzRJAgBxEWOAOEsAdPAJqFJNbqZU/c1yf3vSqaqn9vxsZOE9LwrMrXxYKrZPWTrIkprvc0W68m8bsiXR1ORpAM0DZwgEHERaYghjEHHCoJj+jEC4gLV71XxOdy3Bmo9F25+lKeDZJKN1U7/znlY38jSun6+/DeAkqEAQ8AgFwnpDkEAMUyz9nuHjZWaOVr50zPbeWTqQRAhmLl7BIxjxzQHhKVCDGkc/cu/YijARHUWEzBxVwHp8zzyEJqxkof/Gg/v7L31jV1V01cOeZkLA9LiBKTALRnegs6AJDmkC5CI0WJIGnxE0wCoiDKriDCODgCm4ggAcQA3MggiYbSfWrVIsXjtQK9w8HYSI3yuogPCOU7REHMXKMiJFj5Bhg3Bu7XLjncqiVwYynRkAFRFkgzHM2MxAFd5AcLAe1OgPlK/fYceAQSuGDwP2T5tQNFBCeOcp2KTgaYy4WczxGGr2c8ULKdVnGAbUSn9l9HEIAM35jnkNUMKlTLlzHWN8RZy0deM8BxcKPMAN3Ngk88xKeTDR9uJVLw4xEhCBKx5U+VRru7FUMUFaYM0BAEBwBBxcQZxsi4A44C0TAAXNwh6H0Zmrl82jHbx2UhmyjOW3nty5huwxyGx0cKFd2ScNswQxv5rTN6TmYQ9MMKgI9BTPmOWaOCEjgMcxABFDAwCK4Qrn4I0bCZy9dOvoPP25m9Uvm6jxkyp48OxK2RwV6+Z47VEpLX1ErrU27Off1Gqw2oyAwmgSyECAah++wjNWZsdHjfQ9Ozz5Clg2hDs5WHMSABKICEULpbkaKnz95sHLFWNppZcBUZEHKsydhe0Qheu20Xz1y4n7V4v84sb9iy4oJzaiswAe/22jvOpN1Imb3vrZS6hyxdJiorHrJA/dd1n1w5q+QoCTGo1zBDaJBwX/JkoGrxjW59GUJj7hA3ZwhB+PZl/BkFKj33ntHT/iDcunrUx67Z0w1XsNc+20nrVm5CyKO+l2/yuM5a3r57TE4Fw+ULjphaa3I7NxH6HkNVVAgOiTpFGO1LxDbl316Sf/9/zTT5e68xx5pwnMpYbscRMBJaPfef9FDk/8dMKINAIoLICC640VrHl56j8++7RWlwppKtN4FK8Y+edeQfPtLE90jqcf9ME8Zqt32ompy+SlD1Z+ftr7rj2SRljlFnnsJT8pBAEEwH2ATFR4lOVgCnbhv2wt/+I6Bvsv/td6mGY1Xl5If5jX/4ZfrbcGUXWtlf1ViTEUDc5TnD2VrwvYJIGzhAq6AASG5rdtbsrbZpBZ77FQINBym3JnngD/gTtsdcZ53FIQFDhggznY5m4kDBu4gDmSdPVXvmTRhCqXuOcoLR4I74KAKBrizfQ5uYEVQB3KIAgOVW04ZH/nnGXO0AHlQ8jiLIrwQJCT0YaoQQRMwAeEJOAu0AB7BDSJQ4EcnDfSfvFOl2mmZsYkBq2Z5wVAG+65GfD1RwAERnpiCBPAcYg5om7G+y/YdqhxZdL+va4a74+64Oy8kSsyOBbsTUSACDjiIsMAFEBAHHIhg9Kj2XbPn8v5Dr9hx7P17JemD0xZ5IdMLRmsdKtV1GPMURAEHZ14AcXCHCLhAKHyP/tJbDh2sHv3WUuHmOfNs1gzlhU33H+7jmMHqpahPECNEAwQciD3IM3CNpMndjPefdMpOA28ilRvXm3Vn3Ik4ivBCl7S0n/etGPhBqVR7z9+sXPUJMn8VuKGupKUNpOFmanrjMWn1hhWldHKWDBxyfrf8PwgI1J5tuuLfAAAAAElFTkSuQmCC");
    ImageView imageView = new ImageView(getContext());
    imageView.setBackgroundColor(scrimColor);
    // Generated ids let the RIGHT_OF rules in collapse() and in the click listener refer to the
    // icon and the label.
    imageView.setId(UiUtils.generateViewId());
    // A 14dp square with 2dp padding on every side leaves about 10dp for the bitmap; at density 2
    // that is about 28px outside and 20px for the image.
    RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(UiUtils.dpToPxRounded(getContext(), 14), UiUtils.dpToPxRounded(getContext(), 14));
    int padding = UiUtils.dpToPxRounded(getContext(), 2);
    imageView.setPadding(padding, padding, padding, padding);
    // Centred vertically, so the icon lines up with the label's text.
    iconLayoutParams.addRule(CENTER_VERTICAL, TRUE);
    imageView.setLayoutParams(iconLayoutParams);
    imageView.setImageBitmap(bitmap);
    imageView.setClickable(false);
    this.iconView = imageView;
    addView(this.iconView);
    // getLayoutParams returns the params object set above, so later edits through iconParams
    // change the icon's own params.
    this.iconParams = ((RelativeLayout.LayoutParams)this.iconView.getLayoutParams());
    TextView textView = new TextView(getContext());
    textView.setId(UiUtils.generateViewId());
    RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    labelLayoutParams.topMargin = 0;
    labelLayoutParams.bottomMargin = 0;
    textView.setGravity(14);
    textView.setLayoutParams(labelLayoutParams);
    textView.setText("AdChoices");
    // In sp, so the label scales with the user's font size setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
    // Limited to one line, so the label cannot wrap and change the badge's height when it is
    // shown.
    textView.setMaxLines(1);
    textView.setTextColor(Color.BLACK);
    textView.setClickable(false);
    this.labelView = textView;
    addView(this.labelView);
    // Captured after addView for the same reason as iconParams: edits made later through
    // labelParams reach the label directly.
    this.labelParams = ((RelativeLayout.LayoutParams)this.labelView.getLayoutParams());
    // Applies the collapsed layout at once, so the badge first appears as the icon alone with the
    // label GONE.
    collapse();
  }

  /**
   * Returns to the icon-only state. The scrim moves back onto the icon and the container
   * background is cleared. RIGHT_OF is cleared with anchor 0 on one view and set on the
   * other. The label is hidden with GONE, so it takes no space.
   */
  final void collapse()
  {
    this.collapsed.set(true);
    this.iconView.setBackgroundColor(scrimColor);
    if (Build.VERSION.SDK_INT >= 16) {
      setBackground(null);
    } else {
      setBackgroundDrawable(null);
    }
    if (this.position == 2)
    {
      this.labelParams.addRule(RIGHT_OF, 0);
      this.iconParams.addRule(RIGHT_OF, this.labelView.getId());
    }
    else
    {
      this.iconParams.addRule(RIGHT_OF, 0);
      this.labelParams.addRule(RIGHT_OF, this.iconView.getId());
    }
    this.iconView.setLayoutParams(this.iconParams);
    this.labelView.setLayoutParams(this.labelParams);
    this.labelView.setVisibility(GONE);
  }

  /**
   * Routes every child into the container. This is how the icon and label added in the constructor
   * end up there instead of in the outer layout.
   */
  @Override
  public final void addView(View view)
  {
    this.container.addView(view);
  }

  @Override
  protected final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // A null token removes every pending callback and message, including collapse tasks posted by
    // the click listener, so none of them runs after the view is detached.
    this.handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void removeView(View view)
  {
    this.container.removeView(view);
  }

  /**
   * Reached only on API 16 and above. collapse() and the click listener check SDK_INT and use
   * setBackgroundDrawable below that level.
   */
  @Override
  @RequiresApi(api=16)
  public final void setBackground(Drawable drawable)
  {
    this.container.setBackground(drawable);
  }

  @Override
  public final void setBackgroundColor(int color)
  {
    // The colour goes to the container, so it sits behind both icon and label rather than on the
    // outer layout.
    this.container.setBackgroundColor(color);
  }

  @Override
  public final void setBackgroundDrawable(Drawable drawable)
  {
    this.container.setBackgroundDrawable(drawable);
  }

  /**
   * Clicks are registered on the container, not on this view, so the outer layout itself keeps no
   * click listener.
   */
  @Override
  public final void setOnClickListener(@Nullable View.OnClickListener listener)
  {
    this.container.setOnClickListener(listener);
  }
}
