/*
 * Holds the state of one ad session: the banner config and screen position given at construction,
 * plus window manager, layout, view and listener fields filled in by other code.
 */
package com.airpush;

import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdController {
    public BannerAd config;
    public WindowManager windowManager;
    public ScreenPoint position;
    AdChoiceLayout host;
    public AdContainerHolder layout;
    public AdContent view;
    /**
     * May be null; AdCallbackListener checks it before each call.
     */
    public IAirPushAdListener listener;

    private AtomicBoolean busy = new AtomicBoolean(false);

    public AdController(BannerAd config, ScreenPoint position) {
        this.config = config;
        this.position = position;
    }
}
