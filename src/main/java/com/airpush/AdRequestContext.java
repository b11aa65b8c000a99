/*
 * Four hooks of ContainerAdLoader bind this loader to a single creative kind: the request it
 * sends, the class its reply is parsed into, and the view and presenter built for a received item.
 * Both builders check the item's type id and throw HttpErrorException for any other id.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

/**
 * Loads overlay ads (type 9) and sets them up as an overlay view with its presenter.
 */
public final class AdRequestContext extends ContainerAdLoader {
    public AdRequestContext(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, AdItem item) throws HttpErrorException {
        // The id check comes before the cast, so another creative fails with a message instead of
        // a ClassCastException.
        if (item.getAdTypeId() != OverlayAd.TYPE_ID) {
            throw new HttpErrorException("Received not supported creative");
        }
        return new OverlayView(context, (OverlayAd) item);
    }

    @Override
    protected final AdPresenter createController(AdLayout layout, View view, AdItem item, AdOptions options) throws HttpErrorException {
        if (item.getAdTypeId() != OverlayAd.TYPE_ID) {
            throw new HttpErrorException("Can't find suitable controller for creative Id: " + item.getAdTypeId());
        }
        // The cast of the view relies on it coming from createView.
        return new OverlayAdPresenter(layout, (OverlayView) view, (OverlayAd) item, options);
    }

    @Override
    protected final RequestConfig createRequest() {
        return new OverlayAdRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends AdItem>[] getParserClasses() {
        // A raw array, since Java cannot create a generic array.
        return new Class[]{OverlayAd.class};
    }
}
