// Stand-in for the Cheshmak ad SDK's interstitial callback.
package me.cheshmak.android.sdk.advertise;

public interface InterstitialCallback {
    void onAdLoaded();
    void onAdOpened();
    void onAdFailedToLoad();
    void onAdClicked();
    void onAdLeftApplication();
    void onAdClosed();
    void onAdImpression();
}
