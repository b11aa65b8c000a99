/*
 * This loader uses the same four hooks of ContainerAdLoader as the overlay loader. It sends an
 * InterstitialAdRequest, parses the reply as WebAd, and accepts only items with WebAd's type id.
 * Any other id makes either builder throw HttpErrorException.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

/**
 * Loads smart wall ads (app wall web pages, type 6) and sets them up as a web view with its
 * controller.
 */
public final class CreativeViewFactory extends ContainerAdLoader {
    public CreativeViewFactory(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, AdItem item) throws HttpErrorException {
        if (item.getAdTypeId() != WebAd.TYPE_ID) {
            throw new HttpErrorException("Received not supported creative");
        }
        // Unlike the controller, the view is built without the item.
        return new AdWebView(context);
    }

    @Override
    protected final AdPresenter createController(AdLayout layout, View view, AdItem item, AdOptions options) throws HttpErrorException {
        if (item.getAdTypeId() != WebAd.TYPE_ID) {
            throw new HttpErrorException("Can't find suitable controller for creative Id: " + item.getAdTypeId());
        }
        // The cast of the view relies on it coming from createView.
        return new ImageAdController(layout, (AdWebView) view, (WebAd) item, options);
    }

    @Override
    protected final RequestConfig createRequest() {
        return new InterstitialAdRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends AdItem>[] getParserClasses() {
        return new Class[]{WebAd.class};
    }
}
