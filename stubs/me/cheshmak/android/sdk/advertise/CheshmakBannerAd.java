// Stand-in for the Cheshmak ad SDK's banner: sized by its layout's bannerSize, loads an AdView on the main looper while ads are on.
package me.cheshmak.android.sdk.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import me.cheshmak.android.sdk.core.Cheshmak;

/**
 * Maps the bannerSize attribute to an AdSize, smart banner by default, then posts a main-looper
 * load adding an AdView only while ads are enabled.
 */
public class CheshmakBannerAd extends LinearLayout {
    private final AdSize bannerSize;
    private BannerCallback callback;

    public CheshmakBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        String size = String.valueOf(attrs.getAttributeValue(null, "bannerSize"));
        switch (size) {
            case "BANNER": bannerSize = AdSize.BANNER; break;
            case "LARGE_BANNER": bannerSize = AdSize.LARGE_BANNER; break;
            case "MEDIUM_RECTANGLE": bannerSize = AdSize.MEDIUM_RECTANGLE; break;
            case "FULL_BANNER": bannerSize = AdSize.FULL_BANNER; break;
            case "LEADERBOARD": bannerSize = AdSize.LEADERBOARD; break;
            default: bannerSize = AdSize.SMART_BANNER;
        }
        new Handler(Looper.getMainLooper()).post(this::load);
    }

    public void setCallback(BannerCallback bannerCallback) {
        callback = bannerCallback;
    }

    public AdSize getBannerSize() {
        return bannerSize;
    }

    private void load() {
        if (!Cheshmak.isAdvertisesEnabled()) {
            callback.onAdFailedToLoad();
            return;
        }
        addView(new AdView(getContext(), bannerSize));
        callback.onAdLoaded();
    }
}
