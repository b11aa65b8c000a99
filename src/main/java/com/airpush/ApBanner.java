/*
 * Banner view that loads its own ad through BannerLoader and then shows it inside itself. Every
 * constructor ends in registerLayoutListener, which keeps the application context for the loader
 * and centres the view when its parent is a RelativeLayout. setSize has to be called before load()
 * to have any effect. load() works only once per instance, because the loaded flag is never reset.
 * destroy() reports onClosed only after a load whose loader's hide returned true.
 */
package com.airpush;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Object intended to control and show Banner ad type
 */
public class ApBanner extends AdChoiceLayout {

    private int width;

    private int height;

    private AtomicBoolean loaded = new AtomicBoolean(false);

    BannerLoader loader;
    IAirPushAdListener listener;
    private Context context;

    public ApBanner(@NonNull Context context) {
        super(context);
        registerLayoutListener();
    }

    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerLayoutListener();
    }

    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerLayoutListener();
    }

    private void registerLayoutListener() {
        // The loader receives the application context rather than the context the view was built
        // with.
        this.context = getContext().getApplicationContext();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    // Shows the loaded ad inside this view
    void showLoadedAd(AdItem adItem) {
        loader.setUp(this, adItem, new ApBannerListenerAdapter(this));
        if (listener != null) listener.onOpened();
    }

    public void destroy() {
        if (loaded.get() && loader.hide() && listener != null) listener.onClosed();
    }

    /**
     * Runs Banner ad request
     *
     * After this method is succesfully executed ad is ready to show
     */
    public void load() {
        // This is the same single-use rule as in Ap360Banner: a repeat call reports "Ad already
        // active" and starts no request.
        boolean alreadyLoaded = !loaded.compareAndSet(false, true);
        if (alreadyLoaded) {
            if (listener != null) listener.onFailed("Ad already active");
            return;
        }

        // A custom size is used only when both values pass the minimum. For example, 320x50 passes
        // (320 > 299, 50 > 49), while 300x49 or the unset 0x0 fall back to the default loader.
        boolean setSize = width > 299 && height > 49;
        if (setSize) {
            // The loader constructor takes height before width.
            loader = new BannerLoader(context, height, width);
        } else {
            loader = new BannerLoader(context);
        }
        loader.load(new BannerAdListener(this));
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }

    /**
     * Set size of Banner ad type
     *
     * @param width banner width
     * @param height banner height
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
