/*
 * Click handler that toggles a BaseVideoBanner between collapsed and expanded. Each click flips
 * container.expanded and swaps the button's background between the supplied drawable and an
 * embedded bitmap. It reports the change through the banner's callback: onShow when expanding and
 * onError when collapsing. The flag lives on the banner, so other code that reads it sees the same
 * state.
 */
package com.airpush;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

final class ToggleButtonListener implements View.OnClickListener {
    final BaseVideoBanner container;
    final ImageButton button;
    /**
     * Background for the collapsed state, put back on each collapse.
     */
    final Drawable drawable;

    ToggleButtonListener(BaseVideoBanner baseVideoBanner, ImageButton imageButton, Drawable drawable) {
        this.container = baseVideoBanner;
        this.button = imageButton;
        this.drawable = drawable;
    }

    @Override
    public final void onClick(View view) {
        // The flag is read before it is flipped, so the branch taken matches the state before this
        // click.
        if (container.expanded) {
            // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= 16) {
                button.setBackground(drawable);
            } else {
                button.setBackgroundDrawable(drawable);
            }
            container.expanded = false;
            container.callback.onError();
        } else {
            // A new BitmapDrawable is built from the inline encoded image on every expand click.
            // It uses the constructor that takes no Resources object.
            Drawable bitmapDrawable = new BitmapDrawable(UiUtils.decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAYAAADimHc4AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAABl9JREFUeNrsXU1sG0UUHltOJIc0/RGOgihOnEg0xAcSpCCkXnyiCFOKQA4HDqRcubSq1HNAlEuFCELhp0EtSAikVrRc3IIQxJyAGGho67QlJF7a0FZ1guuYmCQmFfOSMTXrXXvX3p/Z3fdJo00i78p53/udmX1DCMJUuKz6xUOh7ojoT7euXp3LIgHaCbiLXmC009FHh4/9rgRAxC12hZGmQ6AELSMB8gIP0sujdEQqBK41BEZGmpKRcjwBFUKPqtBurQDWACQkKRlpRxHA/HeMjkFODBDcVIKRsWxbApjg48zN8AgQ/hkgwygiXCh4c4lw6Sx4CKQvc+RqGnFNx/UM2C4dhR9jWu8j1gcQMKaHNbhQ61W5pTGtrcGjQ/F0xISU0gh46di1Zcs2Xz6fm+LOAqjwo0zznQAo6Ea0cEkejYQ/TC8vEOdgKx391BpmqDXcNpUAKnzQ+seJ87CVuaSpZkjwaCD8KHEuvM2S4EHhm0uCp0HhD5HNuRzEXRIGKAlJSkJJzY3uBrOdOMq8CjCzO6KrBbA8fz9jHCERmKkVtFMrSGlOAKtwX2HRHyGPLkpClpIgaO2ChpmZIRTIii02aUMAfdggZjyq4FM6K+BRIHx42CFij1lNI9FOXVGRuqKZZi0gbiXXEwze28rR14kzBW6MAObHLJHv+3xtLS/te3Fn/LlnezhzRcPNWMCQFYT/yED/9oMH9g90h8PbOPx60VoBuaWO9kd51/rnh+I9nAperMhjqgjgXftB65+KPdnj9Xo9FjBSsIITUlsnW6ym/RbSekVWIGcBMdR6zTEIGZF4FU2OgChvWv/M3qc7H+rttXIlDhkRFLTJmgSwqpeboqu3d+c9e/fs6QkE/K3E+ojVJYBsbpblQuuf2L17x0D/wx02qo67IL5WBmMpAgZR63UFKHhCkgC2h9OHWq8rIrIEEBM3z9pc62U9jJiAPtR6/QGepvxSiKkW4CCtrwrGZPNVqbsEsPVeTfDaqyOPEUQ9AjZQORuKy43GIShFQBjlYmgmVEVAG8rFeLil/BLCmExITADCZAtAmExABMVhKNrQAsxFGAnAGOBoZMQEpFEmhqKIFoAuCFFJgIDiMA7l9QC32CchzLOADIrDMKSlCMiiXAxDtooA6pMwBhgHQS4LwlrARBcEmEbZ6I7lSm8j3hUxSTR4C/7jTz5VTGSkr2+7k7akiJW8RZSbCqFQN2yfbmp33OXLV5bUfDaTySxZeNu5WkzWq4QNb+n787mpP994c/TcXCaTc5L/lyNg0hTHuFz859jxj65MJL/9fW1tbd2uwhe/puSWKJFTZtYEX38zcePd94+eX1hctGNlnqxVCdf8oKFVSnZhdfStt89/9/0P83bKfqTcuxwBEzx848SZs/PjHxy7UCj8tWoH7ZfqsiiZdeTzuSL0vSEc7BXK5/OlqV+mFvx+v/u+jg5/vc8XCoXV1I8/8TitMgpyVWoBgBPc2C4N0J+dOi2cOv35rxYN0Em541VkCWA3JHn6Lyycrsoqs7vRG820BkhXz37x5axFrCFR63AhT23/uxELoL0xd5u2rl2bL05furQYemCHLxAItHIaAyDoHqnVSVHJmnCCcLpWAOnqO+8dneY4XT1Zr7903bkXYI9agUA47pwyM/Pb0uzsXK6zMxRYX1+/w4kFQNU7Xu9Diia/KAlZaNtOf3yQVxIgXb1w8eLiyspK6cbNm39z4HoOS6WdDREAgE7h9NJPOG5bWSqV7nAgfMA41X5FU/Ie5Rq24YqAhF0EG7fWy/lPKv2wR52Z525TEv5gJCCqAcclHlZzg+oFEErCdegMSzhp6sGT8OkYUdu8u6EVKGjLy8tcEUf5PhxpYkz7ekZCCkn4n/CvN3JzU2uwSMJ/whcafUDTi+CMhCJLUZ3m8w81e4i0JrsQoD8yC8wRh6SosLD+uhbHWGl6kh5r+AGNvu3cdwJmNz/U6mGa7sNhdUKS/ng/G3bz96D1X2n5UD0P84TOUNBDHw/zNIMARkK5e3jUooK37nG2IiIseaAzFbzuK4J4pLmE4IndjjSXISLKkWsCVwPanjJK8KYSIIoREKxjJlTT5Z1qCTPfDnLxYvsVZETY0KOWgAIKFkomeXklixsCJAgJMqsIs2sbuypJawWm4QJzL0L5vVyExpV3ufUXAtEQ/hVgAF/Td3pKa5KmAAAAAElFTkSuQmCC"));
            if (Build.VERSION.SDK_INT >= 16) {
                button.setBackground(bitmapDrawable);
            } else {
                button.setBackgroundDrawable(bitmapDrawable);
            }
            // Set after the background is swapped, so the flag and the icon change together within
            // one click.
            container.expanded = true;
            container.callback.onShow();
        }
    }
}
