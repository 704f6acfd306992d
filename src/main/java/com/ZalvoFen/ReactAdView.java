/*
 * Hosts a banner ad inside a LinearLayout for React Native. initBannerAd picks a layout resource
 * from the adSize string, takes the banner view from it, attaches it to this view and listens for
 * the load. On load it re-measures the inflated layout to the ad's real pixel height and emits a
 * "banner_ads" event carrying the height in density-independent units. Every other banner callback
 * is left empty.
 */
package com.ZalvoFen;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.PixelUtil;
import com.google.android.gms.ads.AdView;

import me.cheshmak.android.sdk.advertise.BannerCallback;
import me.cheshmak.android.sdk.advertise.CheshmakBannerAd;

class ReactAdView extends LinearLayout {

    private final String tag = "cheshmak_ads_banner";
    public ReactAdView(Context context) {
        super(context);
    }

    /**
     * Each call inflates and adds another banner without removing earlier children, so a new
     * banner is added every time the adSize prop is set.
     */
    public void initBannerAd(ReactAdView adView, String adSize) {
        Context context = adView.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View inflatedView;
        // equals is called on the literal, so a null adSize causes no exception. Null, like any
        // unrecognised value, falls through to the default cheshm layout.
        if ("BANNER".equals(adSize)) {
            inflatedView = inflater.inflate(R.layout.cheshm_banner, null, false);
        } else if ("LARGE_BANNER".equals(adSize)) {
            inflatedView = inflater.inflate(R.layout.cheshm_large_banner, null, false);
        } else if ("MEDIUM_RECTANGLE".equals(adSize)) {
            inflatedView = inflater.inflate(R.layout.cheshm_medium_rectangle, null, false);
        } else if ("FULL_BANNER".equals(adSize)) {
            inflatedView = inflater.inflate(R.layout.cheshm_full_banner, null, false);
        } else if ("LEADERBOARD".equals(adSize)) {
            inflatedView = inflater.inflate(R.layout.cheshm_leaderboard, null, false);
        } else {
            inflatedView = inflater.inflate(R.layout.cheshm, null, false);
        }

        // findViewById returns null when the chosen layout has no view with this id.
        CheshmakBannerAd ad = inflatedView.findViewById(R.id.cheshmak_banner);
        adView.addView(ad);

        ad.setCallback(new BannerCallback() {
            @Override
            public void onAdLoaded() {
                try {
                    // Expects the banner's first child to be an AdView. A different child, or no
                    // child, throws; the catch below logs it and sends no event.
                    AdView child = (AdView) ad.getChildAt(0);
                    int height = child.getAdSize().getHeightInPixels(context);
                    reLayoutChildrenWithHeight(inflatedView, height);

                    WritableMap map = Arguments.createMap();
                    map.putString("message", "onAdLoaded");
                    // Width is always sent as -1; only the height is computed.
                    map.putDouble("width", -1F);
                    int bannerHeight = ad.getBannerSize().getHeight();
                    // A non-negative size height is sent as is. A negative one is replaced by the
                    // pixel height converted to dp and truncated, so 150 px at density 3.0 gives
                    // 50.
                    map.putDouble("height", bannerHeight < 0 ? (int) PixelUtil.toDIPFromPixel(ad.getBannerSize().getHeightInPixels(context)) : bannerHeight);
                    sendEvent(map);
                } catch (Exception e) {
                    Log.d(tag, "error"+e.toString());
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {

            }
        });
    }

    /**
     * Forces an exact measure at the current measured width and the given height. It then lays the
     * view out again at its existing bounds, so its children are positioned under the new
     * measurement.
     */
    private static void reLayoutChildrenWithHeight(View parent, int height) {

        parent.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // fix layout size
        parent.layout(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
    }

    private void sendEvent(@Nullable WritableMap body) {

        ((ReactContext) getContext()).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("banner_ads", body);

    }
}
