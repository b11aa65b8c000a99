/*
 * Concrete container loader for widget placements. It builds a widget request, lists the creative
 * classes whose parsers read the response, and maps each creative's type id to a matching view and
 * presenter. createView and createController must agree for each id, because the presenter casts
 * the view it receives.
 */
package com.airpush;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class WidgetApi extends ContainerAdLoader {

    public WidgetApi(Context context) {
        super(context);
    }

    /**
     * An unmatched type id throws, and ContainerAdLoader.setUp turns that into a callback error.
     */
    @Override
    public final View createView(Context ctx, AdItem creative) throws HttpErrorException {
        ViewGroup newView;
        // Ids are compared in this order and the first match wins. For video creatives a
        // scriptType of 0 picks the plain video banner, and any other value picks the holder view.
        if (creative.getAdTypeId() == WebAd.TYPE_ID)
            newView = new AdWebView(ctx);
        else if (creative.getAdTypeId() == VastAd.TYPE_ID)
            if ((((VastAd) creative).getVideoParams().scriptType == 0)) {
                newView = new VideoBannerView(ctx, (VastAd) creative);
            } else {
                newView = new VideoAdHolder(ctx, (VastAd) creative);
            }
        else if (creative.getAdTypeId() == RichMediaAd.TYPE_ID)
            newView = new AdDialog(ctx);
        else if (creative.getAdTypeId() == OverlayAd.TYPE_ID)
            newView = new OverlayView(ctx, (OverlayAd) creative);
        else if (creative.getAdTypeId() == MraidInterstitialAd.TYPE_ID)
            newView = new BannerInterstitialController(ctx, (MraidInterstitialAd) creative);
        else if (creative.getAdTypeId() == BannerAd.TYPE_ID)
            newView = new BannerView(ctx, (BannerAd) creative);
        else if (creative.getAdTypeId() == TextBannerAd.TYPE_ID)
            newView = new TextBannerView(ctx, (TextBannerAd) creative);
        else if (creative.getAdTypeId() == MraidInterstitialAd.TYPE_ID)
            newView = new CenteredAdView(ctx, (MraidInterstitialAd) creative);
        else if (creative.getAdTypeId() == TagAd.TYPE_ID)
            newView = new WebAdView(ctx, (TagAd) creative);
        else if (creative.getAdTypeId() == VastAd.TYPE_ID)
            if ((((VastAd) creative).getVideoParams().scriptType == 0)) {
                newView = new VideoBannerView(ctx, (VastAd) creative);
            } else {
                newView = new VideoAdHolder(ctx, (VastAd) creative);

            }
        else
            throw new HttpErrorException("Received not supported creative");
        return newView;
    }

    /**
     * Throws when no branch matches the type id; setUp catches this and reports it through the
     * callback.
     */
    @Override
    public final AdPresenter createController(AdLayout layout, View view, AdItem creative, AdOptions interaction) throws HttpErrorException {
        AdPresenter controller;
        // Each cast must match the view that createView built for the same id. For example, id 1
        // needs BannerView and id 3 needs TextBannerView.
        if (creative.getAdTypeId() == WebAd.TYPE_ID)

            controller = new ImageAdController(layout, (AdWebView) view, (WebAd) creative, interaction);
        else if (creative.getAdTypeId() == VastAd.TYPE_ID)

            controller = new BannerAdController(layout, (BaseVideoBanner) view, (VastAd) creative, interaction);
        else if (creative.getAdTypeId() == RichMediaAd.TYPE_ID)

            controller = new WebAdPresenter(layout, (AdDialog) view, (RichMediaAd) creative, interaction);
        else if (creative.getAdTypeId() == OverlayAd.TYPE_ID)

            controller = new OverlayAdPresenter(layout, (OverlayView) view, (OverlayAd) creative, interaction);
        else if (creative.getAdTypeId() == MraidInterstitialAd.TYPE_ID)

            controller = new InterstitialVideoController(layout, (BannerInterstitialController) view, (MraidInterstitialAd) creative, interaction);
        else if (creative.getAdTypeId() == VastAd.TYPE_ID)

            controller = new BannerAdController(layout, (BaseVideoBanner) view, (VastAd) creative, interaction);
        else if (creative.getAdTypeId() == TagAd.TYPE_ID)

            controller = new RefreshingAdPresenter(layout, (WebAdView) view, (TagAd) creative, interaction);
        else if (creative.getAdTypeId() == BannerAd.TYPE_ID)

            controller = new InterstitialPresenter(layout, (BannerView) view, (BannerAd) creative, interaction);
        else if (creative.getAdTypeId() == TextBannerAd.TYPE_ID)

            controller = new BannerPresenter(layout, (TextBannerView) view, (TextBannerAd) creative, interaction);
        else if (creative.getAdTypeId() == MraidInterstitialAd.TYPE_ID)

            controller = new MraidAdapter(layout, (CenteredAdView) view, (MraidInterstitialAd) creative, interaction);
        else
            throw new HttpErrorException("Can't find suitable controller for creative Id: " + creative.getAdTypeId());
        return controller;
    }

    @Override
    public final RequestConfig createRequest() {
        // Each load builds a new request with the current global API key and app id, so changes to
        // them apply from the next load.
        return new WidgetRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    public final Class[] getParserClasses() {
        // Order matters: CompositeParser tries the parsers in this order, and the first one that
        // decodes the body supplies the data for all the later ones. A class listed twice gives
        // two parser instances.
        return new Class[]{
                WebAd.class,
                VastAd.class,
                OverlayAd.class,
                RichMediaAd.class,
                MraidInterstitialAd.class,
                BannerAd.class,
                VastAd.class,
                TextBannerAd.class,
                TagAd.class,
                MraidInterstitialAd.class,
        };
    }

}
