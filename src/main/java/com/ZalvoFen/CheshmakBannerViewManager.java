/*
 * Registers the banner component CheshmakBannerViewManager with React Native. It creates one
 * ReactAdView per instance and forwards the adSize prop to that view, which inflates and loads the
 * banner.
 */
package com.ZalvoFen;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class CheshmakBannerViewManager extends SimpleViewManager<ReactAdView> {
    private static final String REACT_CLASS = "CheshmakBannerViewManager";
    private static final String PROP_AD_SIZE = "adSize";

    @Override
    protected ReactAdView createViewInstance(ThemedReactContext context) {
        return new ReactAdView(context);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @ReactProp(name = PROP_AD_SIZE)
    public void setPropAdSize(ReactAdView adView, String adSize) {
        // The view is passed both as the receiver and as the argument; initBannerAd reads its
        // context from the argument.
        adView.initBannerAd(adView, adSize);
    }

}
