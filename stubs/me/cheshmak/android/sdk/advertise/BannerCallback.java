// Stand-in for the Cheshmak ad SDK's banner callback.
package me.cheshmak.android.sdk.advertise;

public interface BannerCallback {
    void onAdLoaded();
    void onAdOpened();
    void onAdFailedToLoad();
    void onAdClicked();
    void onAdLeftApplication();
    void onAdClosed();
    void onAdImpression();
}
