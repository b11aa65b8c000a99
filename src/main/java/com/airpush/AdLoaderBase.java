/*
 * Starts an ad load. It builds fresh load state, then asks the subclass for a request and for the
 * creative classes whose parsers will read the response. The fetch, parse and prepare work runs on
 * a newly started thread, which reports to the listener, so load returns at once.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

public abstract class AdLoaderBase {
    @NonNull
    public Context context;

    AdLoaderBase(@NonNull Context context) {
        this.context = context;
    }

    public final void load(ResultListener listener) {
        AdLoadState adRequestManager = new AdLoadState(context);
        RequestConfig request = createRequest();
        Class<? extends AdItem>[] parserClasses = getParserClasses();
        if (adRequestManager.loading.compareAndSet(false, true)) {
            Runnable runnable = new NotifierWrapper(adRequestManager, request, listener, parserClasses);
            new Thread(runnable).start();
        } else {
            System.out.println("request already in progress");
        }
    }

    protected abstract RequestConfig createRequest();

    protected abstract Class<? extends AdItem>[] getParserClasses();

}
