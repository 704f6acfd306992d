/*
 * Exposes an interstitial ad to JavaScript as the native module CheshmakAdsReact, along with
 * global switches for test mode and for enabling ads. initAds builds the ad on the main thread and
 * wires each SDK callback to sendEvent. sendEvent emits an "interstitial_ads" device event whose
 * message names the callback. showInterstitialAd later reads the same field, also on the main
 * thread, so nothing is shown unless initAds has run and the ad reports that it is loaded.
 */
package com.ZalvoFen;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import me.cheshmak.android.sdk.advertise.CheshmakAds;
import me.cheshmak.android.sdk.advertise.CheshmakInterstitialAd;
import me.cheshmak.android.sdk.advertise.InterstitialCallback;
import me.cheshmak.android.sdk.core.Cheshmak;

public class CheshmakAdsModule extends ReactContextBaseJavaModule {
    /**
     * Log tag shared by the lifecycle logs and the error log in showInterstitialAd.
     */
    final String tag = "Cheshmak_ads";
    /**
     * Null until the runnable posted by initAds runs. It is written and read only from runnables
     * on the main looper, so both methods see it in posting order. A second initAds call replaces
     * it with a new ad.
     */
    CheshmakInterstitialAd cheshmakInterstitialAd = null;

    @Override
    public String getName() {
        // Name under which JavaScript reaches this module through NativeModules.
        return "CheshmakAdsReact";
    }


    public CheshmakAdsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void initAds() {
        Log.d(tag, "initAds() ");
        // Bridge methods are not called on the UI thread, so the ad is created and its callback
        // set inside a runnable posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                Log.d(tag, "new CheshmakInterstitialAd ");
                cheshmakInterstitialAd = new CheshmakInterstitialAd(getReactApplicationContext());
                cheshmakInterstitialAd.setCallback(new InterstitialCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Each callback sends a fresh map such as {message: "onAdLoaded"}, so
                        // JavaScript can tell the events apart only by this string.
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdLoaded");
                        sendEvent(body);
                    }

                    @Override
                    public void onAdOpened() {
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdOpened");
                        sendEvent(body);
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdFailedToLoad");
                        sendEvent(body);
                    }

                    @Override
                    public void onAdClicked() {
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdClicked");
                        sendEvent(body);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdLeftApplication");
                        sendEvent(body);
                    }

                    @Override
                    public void onAdClosed() {
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdClosed");
                        sendEvent(body);
                    }

                    @Override
                    public void onAdImpression() {
                        WritableMap body = Arguments.createMap();
                        body.putString("message", "onAdImpression");
                        sendEvent(body);
                    }
                });
            }
        };
        handler.post(myRunnable);
    }


    @ReactMethod
    public void showInterstitialAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Milliseconds to wait before the show attempt runs on the main thread.
        int delay = 50;
        Runnable myRunnable = new Runnable() {
            public void run() {
                try {
                    // If initAds has not run yet, or the ad is not loaded, this returns without
                    // showing anything and without sending an event.
                    if (cheshmakInterstitialAd != null) {
                        if (cheshmakInterstitialAd.isLoaded()) {
                            cheshmakInterstitialAd.show();
                        }
                    }

                } catch (Exception e) {
                    // Any exception from isLoaded or show is logged and swallowed, so JavaScript
                    // gets no error back.
                    Log.e(tag, e.toString());

                }
            }
        };
        handler.postDelayed(myRunnable, delay);

    }

    @ReactMethod()
    public void setTestMode() {
        // Turns test mode on through the SDK; no bridge method here turns it back off.
        CheshmakAds.setTestMode(true);
    }

    @ReactMethod
    public void disableAdvertises() {
        // Delegates to the core Cheshmak class rather than to the interstitial held by this
        // module.
        Cheshmak.disableAdvertises();
    }

    @ReactMethod
    public void enableAdvertises() {
        Cheshmak.enableAdvertises();
    }

    private void sendEvent(@Nullable WritableMap body) {

        // Emits on the shared "interstitial_ads" channel, which JavaScript subscribes to by that
        // name through DeviceEventEmitter.
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("interstitial_ads", body);

    }
}
