/*
 * Base for objects that show one creative in a given view inside an ad layout and report show,
 * close, error and retry events to a listener.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class AdPresenter<V extends View, C extends AdItem> {
    @NonNull
    public C creative;
    @NonNull
    public V view;
    @NonNull
    public AdLayout layout;
    @NonNull
    public AdOptions listener;

    public AdPresenter(@NonNull AdLayout layout, @NonNull V view, @NonNull C creative, @NonNull AdOptions listener) {
        this.layout = layout;
        this.view = view;
        this.creative = creative;
        this.listener = listener;
        // Registering here releases the presenter whenever the layout reports detachment, so
        // subclasses need not do it themselves.
        layout.setOnDetachListener(new ReleaseOnDetachListener(this));
    }

    public abstract boolean canShow();

    public abstract boolean show();

    public abstract void release();
}
