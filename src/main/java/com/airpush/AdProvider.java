/*
 * Ad loader specialised for VAST video ads. It builds the request from the global AirPush key and
 * app id and registers VastAd as the only parser. It turns each item into a video view and a
 * BannerAdController, rejecting any other creative type with HttpErrorException.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

public final class AdProvider extends ContainerAdLoader {
    public AdProvider(Context context) {
        super(context);
    }

    protected final View createView(Context context, AdItem item) throws HttpErrorException {
        if(item.getAdTypeId() != VastAd.TYPE_ID) throw new HttpErrorException("Received not supported creative");
        // scriptType 0 picks VideoBannerView; any other value picks VideoAdHolder.
        return (((VastAd)item).getVideoParams().scriptType == 0? (View)new VideoBannerView(context, (VastAd)item):(View)new VideoAdHolder(context, (VastAd)item));
    }

    protected final AdPresenter createController(AdLayout layout, View view, AdItem item, AdOptions options) throws HttpErrorException {
        if(item.getAdTypeId() != VastAd.TYPE_ID) throw new HttpErrorException("Can\'t find suitable controller for creative Id: " + item.getAdTypeId());
        // The view must be a BaseVideoBanner, or the cast throws ClassCastException.
        return new BannerAdController(layout, (BaseVideoBanner)view, (VastAd)item, options);
    }

    protected final RequestConfig createRequest() {
        // Reads the key and app id at each request, so values set later on AirPush are used.
        return new VastAdRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    protected final Class<? extends AdItem>[] getParserClasses() {
        return new Class[]{VastAd.class};
    }
}
