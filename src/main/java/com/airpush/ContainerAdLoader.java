/*
 * Shows a loaded creative inside a single ad layout. setUp has the subclass build a view and a
 * presenter, then shows at once or retries on a timer until the presenter is ready. The isSetUp
 * flag allows one ad at a time. hide clears the flag and releases the presenter, after which setUp
 * may run again with the same layout.
 */
package com.airpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ContainerAdLoader extends AdLoaderBase {

    protected AdLayout container;
    private AtomicBoolean isSetUp = new AtomicBoolean(false);
    AdPresenter controller;

    public ContainerAdLoader(Context context) {
        super(context);
    }

    protected abstract View createView(Context ctx, AdItem creative) throws HttpErrorException;

    protected abstract AdPresenter createController(AdLayout layout, View view, AdItem creative, AdOptions interaction) throws HttpErrorException;

    @MainThread
    public final boolean setUp(@NonNull AdLayout container, AdItem cr, AdCallback callback) {
        boolean result = false;
        if (isSetUp.compareAndSet(false, true)) {
            // The first layout passed in is kept. A later setUp with a different layout reports an
            // error and leaves isSetUp true.
            if (this.container != null) {
                if (this.container != container) {
                    callback.onError(new HttpErrorException("Container was changed!"));
                    return result;
                }
            } else {
                this.container = container;
            }
            try {
                View view = createView(context, cr);
                controller = createController(container, view, cr, new ContainerListener(this, callback));
                if (controller.canShow()) {
                    controller.show();
                } else {
                    scheduleShow();
                }
                result = true;
            } catch (Exception e) {
                CrashReporter.logException(e);
                callback.onError(e);
            }
        } else {
            callback.onError(new HttpErrorException("Can't setUp ad to container. Container already contains ad."));
        }
        return result;
    }

    public final boolean hide() {
        boolean result = false;
        if (isSetUp.compareAndSet(true, false)) {
            if (controller != null) {
                controller.release();
                result = true;
            }
        }
        return result;
    }

    final void scheduleShow() {
        // The two string literals differ, so the comparison is false and the delay is 10000 ms.
        long time = "production".equals("tapcore") ? 1000 : 10000;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedShowTask(this), time);
    }

    public final AdLayout getView() {
        return container;
    }
}
