package com.airpush;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Turns each ad item into a view and a presenter by its type id. A type id handled in createView
 * needs a branch in createController that casts the view to the class createView built for it.
 */
public class AdContent extends ContainerAdLoader {
		
	int placementId = 0;

	public AdContent(Context context, int placementId) {
		super(context);		
		this.placementId = placementId;
	}

    @Override
    protected final View createView(Context context, AdItem adItem) throws HttpErrorException {
        final RelativeLayout view;

        if (adItem.getAdTypeId() == BannerAd.TYPE_ID){
            view = new BannerView(context, (BannerAd) adItem);
        } else if (adItem.getAdTypeId() == TextBannerAd.TYPE_ID){
            view = new TextBannerView(context, (TextBannerAd) adItem);
        } else if (adItem.getAdTypeId() == MraidInterstitialAd.TYPE_ID){
            view = new CenteredAdView(context, (MraidInterstitialAd) adItem);
        } else if (adItem.getAdTypeId() == TagAd.TYPE_ID){
            view = new WebAdView(context, (TagAd) adItem);
        } else if (adItem.getAdTypeId() == VastAd.TYPE_ID) {
            // For type 2, videoType 0 builds a VideoBannerView and any other value builds a
            // VideoAdHolder. createController casts whichever one is built to BaseVideoBanner.
            if (((VastAd)adItem).getVideoParams().scriptType == 0) {

                view = new VideoBannerView(context, (VastAd)adItem);

            } else {

                view = new VideoAdHolder(context, (VastAd)adItem);

            }
        } else {
            // An unknown type id ends here with an exception, so the method never returns null.
            throw new HttpErrorException("Received not supported creative");
        }
        return view;
    }

    @Override
    protected final AdPresenter createController(AdLayout adLayout, View view, AdItem adItem, AdOptions options) throws HttpErrorException {
        final AdPresenter adPresenter;
        if (adItem.getAdTypeId() == VastAd.TYPE_ID) {
            adPresenter = new BannerAdController(adLayout, (BaseVideoBanner) view, (VastAd)adItem, options);
        } else if (adItem.getAdTypeId() == TagAd.TYPE_ID){
            adPresenter = new RefreshingAdPresenter(adLayout, (WebAdView) view, (TagAd) adItem, options);
        } else if (adItem.getAdTypeId() == BannerAd.TYPE_ID){
            adPresenter = new InterstitialPresenter(adLayout, (BannerView) view, (BannerAd) adItem, options);
        } else if (adItem.getAdTypeId() == TextBannerAd.TYPE_ID){
            adPresenter = new BannerPresenter(adLayout, (TextBannerView) view, (TextBannerAd) adItem, options);
        } else if (adItem.getAdTypeId() == MraidInterstitialAd.TYPE_ID){
            adPresenter = new MraidAdapter(adLayout, (CenteredAdView) view, (MraidInterstitialAd) adItem, options);
        } else {
            throw new HttpErrorException("Can't find suitable controller for creative Id: " + adItem.getAdTypeId());
        }
        return adPresenter;
    }

    @Override
    protected RequestConfig createRequest() {
    	// The API key and app id are read from AirPush each time a request is built.
    	return new BannerRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
	}

    /**
     * Item classes this request can yield. A class added here also needs a branch in both
     * createView and createController.
     */
    @Override
    protected final Class<? extends AdItem>[] getParserClasses() {
        return new Class[]{
                BannerAd.class,
                VastAd.class,
                TextBannerAd.class,
                TagAd.class,
                MraidInterstitialAd.class};
    }
}
