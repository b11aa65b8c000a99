/*
 * Loads full-page ads and accepts only rich media creatives: responses are parsed as RichMediaAd,
 * shown in an AdDialog and driven by a WebAdPresenter. createView and createController both reject
 * any other type id with HttpErrorException, so a mismatched creative fails before the casts are
 * reached. Each request is built from the global API key and app id.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

public final class FullPageAdLoader extends ContainerAdLoader {
    public FullPageAdLoader(Context context) {
        super(context);
    }

    protected View createView(Context context, AdItem ad) throws HttpErrorException {
        if (ad.getAdTypeId() != RichMediaAd.TYPE_ID) {
            throw new HttpErrorException("Received not supported creative");
        }
        return new AdDialog(context);
    }

    @Override
    protected AdPresenter createController(AdLayout container, View view, AdItem request, AdOptions options) throws HttpErrorException {
        if (request.getAdTypeId() != RichMediaAd.TYPE_ID) {
            throw new HttpErrorException("Can't find suitable controller for creative Id: " + request.getAdTypeId());
        }
        return new WebAdPresenter(container, (AdDialog) view, (RichMediaAd) request, options);
    }

    @Override
    protected Class<? extends AdItem>[] getParserClasses() {
        // Responses are parsed only as RichMediaAd, which createController casts the request to.
        return new Class[]{
                RichMediaAd.class
        };
    }

    @Override
    protected RequestConfig createRequest() {
        // The request also receives this loader and its context.
        return new FullPageRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }
}
