/*
 * Builds the view and then the presenter for the two creative kinds this loader accepts, VastAd
 * and MraidInterstitialAd, choosing by each item's type id. createView makes the view, and
 * createController casts that same view back to a matching class, so both methods must keep the
 * same id-to-class pairing or the cast fails. createRequest builds the request from the global API
 * key and app id, and getParserClasses names the ad classes this loader expects.
 */
package com.airpush;

import android.content.Context;
import android.view.View;

public final class AdViewFactory extends ContainerAdLoader {
    public AdViewFactory(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, AdItem item) throws HttpErrorException {
        if (item.getAdTypeId() == VastAd.TYPE_ID) {
            VastAd videoAd = (VastAd) item;
            // Script type 0 gives a VideoBannerView and any other value gives a VideoAdHolder;
            // createController casts either one to BaseVideoBanner.
            if (videoAd.getVideoParams().scriptType == 0) {
                return new VideoBannerView(context, videoAd);
            }
            return new VideoAdHolder(context, videoAd);
        } else if (item.getAdTypeId() == MraidInterstitialAd.TYPE_ID) {
            return new BannerInterstitialController(context, (MraidInterstitialAd) item);
        } else {
            // Any other type id is rejected with an exception rather than a null view.
            throw new HttpErrorException("Received not supported creative");
        }
    }

    @Override
    protected final AdPresenter createController(AdLayout adLayout, View view, AdItem item, AdOptions options) throws HttpErrorException {
        if (item.getAdTypeId() == MraidInterstitialAd.TYPE_ID) {
            return new InterstitialVideoController(adLayout, (BannerInterstitialController) view, (MraidInterstitialAd) item, options);
        }
        if (item.getAdTypeId() == VastAd.TYPE_ID) {
            return new BannerAdController(adLayout, (BaseVideoBanner) view, (VastAd) item, options);
        }
        throw new HttpErrorException("Can't find suitable controller for creative Id: " + item.getAdTypeId());
    }

    @Override
    protected final RequestConfig createRequest() {
        return new AdRequest(this, super.context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class[] getParserClasses() {
        return new Class[]{MraidInterstitialAd.class, VastAd.class};
    }
}
