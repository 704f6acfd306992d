/*
 * Runs the package end to end under Robolectric as a host app would, asserting nothing. It builds
 * the package's modules and finds them by their JS names, then calls the tag and ad methods. Last
 * it mounts a banner view and sets its adSize prop. The output is the log lines that the SDK and
 * the events sent to JS produce. The main looper has to be idled before delayed and posted work
 * runs.
 */
package com.ZalvoFen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Does the host app's part: registers CheshmakPackage, makes the README's JS calls and mounts a banner. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Sends Android log lines to stdout, where the SDK's tag sets and the events sent to JS
        // appear.
        ShadowLog.stream = System.out;
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        CheshmakPackage cheshmakPackage = new CheshmakPackage();
        Map<String, NativeModule> modules = new HashMap<>();
        // Keyed by getName, the JS name, so the lookups below don't depend on the list's order.
        for (NativeModule module : cheshmakPackage.createNativeModules(context)) {
            modules.put(module.getName(), module);
        }
        CheshmakModule cheshmak = (CheshmakModule) modules.get("ZalvoFen");
        CheshmakAdsModule ads = (CheshmakAdsModule) modules.get("CheshmakAdsReact");

        cheshmak.init("my-application-id");
        // sendTags and deleteTag log the tag set at once, but sendTag waits 2 s. The lines
        // therefore read [sports, news], then [sports], then [sports, music] during the idle
        // below.
        cheshmak.sendTags("[\"sports\", \"news\"]");
        cheshmak.sendTag("music");
        cheshmak.deleteTag("news");
        ads.setTestMode();
        ads.initAds();
        // Two seconds of looper time let the delayed sendTag and the interstitial load run, so the
        // show below finds a loaded ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ads.showInterstitialAd();

        CheshmakBannerViewManager banner = (CheshmakBannerViewManager) cheshmakPackage.createViewManagers(context).get(0);
        System.out.println("mounting " + banner.getName() + " with adSize LARGE_BANNER");
        banner.updateProperty(banner.createViewInstance(new ThemedReactContext(context)), "adSize", "LARGE_BANNER");
        // Runs the banner's posted load and the interstitial's events, which CheshmakPackageTest
        // shows fire 50 ms after showInterstitialAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
