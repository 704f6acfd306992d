// Stand-in for the Cheshmak ad SDK's interstitial ad: loads on the main looper while ads are on, shows once.
package me.cheshmak.android.sdk.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import me.cheshmak.android.sdk.core.Cheshmak;

/**
 * Posts a main-looper load; show clears the loaded flag, then fires opened, impression and closed
 * at once.
 */
public class CheshmakInterstitialAd {
    private InterstitialCallback callback;
    private boolean loaded;

    public CheshmakInterstitialAd(Context context) {
        new Handler(Looper.getMainLooper()).post(this::load);
    }

    public void setCallback(InterstitialCallback interstitialCallback) {
        callback = interstitialCallback;
    }

    private void load() {
        if (!Cheshmak.isAdvertisesEnabled()) {
            callback.onAdFailedToLoad();
            return;
        }
        loaded = true;
        Log.i(Cheshmak.TAG, CheshmakAds.testMode ? "loaded a test interstitial ad" : "loaded an interstitial ad");
        callback.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        callback.onAdOpened();
        callback.onAdImpression();
        callback.onAdClosed();
    }
}
