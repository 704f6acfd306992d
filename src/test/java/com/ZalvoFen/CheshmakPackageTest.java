/*
 * Checks the modules and the banner view manager that the package returns, reading every result
 * from Android log lines. The tag SDK logs its whole tag set under CheshmakSDK after each change.
 * Each event sent to JS is logged under ReactNativeJS as its name and JSON body. Timing is checked
 * by idling the paused main looper by exact milliseconds, since tag sends, ad loads and ad shows
 * run as looper tasks.
 */
package com.ZalvoFen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import me.cheshmak.android.sdk.advertise.CheshmakAds;

/** Drives the modules and the view that CheshmakPackage hands the host, as the host does. */
@RunWith(RobolectricTestRunner.class)
public class CheshmakPackageTest {
    private ReactApplicationContext context;
    private CheshmakModule tags;
    private CheshmakAdsModule ads;

    /**
     * Cheshmak's tag set and ad switch and CheshmakAds' test mode are static. Each test therefore
     * first empties the tags, turns ads on and turns test mode off. deleteAllTags logs one "tags
     * []" line, and the CheshmakSDK counts below include it.
     */
    @Before
    public void setUp() {
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Indices 0 and 1 follow the order in which CheshmakPackage lists the modules.
        List<NativeModule> modules = new CheshmakPackage().createNativeModules(context);
        tags = (CheshmakModule) modules.get(0);
        ads = (CheshmakAdsModule) modules.get(1);
        tags.deleteAllTags();
        ads.enableAdvertises();
        CheshmakAds.setTestMode(false);
    }

    private static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    private static String last(String tag) {
        // Reads the newest entry; with no entry under the tag, get(-1) throws and the test fails.
        return logs(tag).get(logs(tag).size() - 1).msg;
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs every task due by then. A value of 0
        // runs only tasks already due, such as those posted with no delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void handsTheHostBothModulesAndTheBannerView() {
        assertEquals("ZalvoFen", tags.getName());
        assertEquals("CheshmakAdsReact", ads.getName());
        assertEquals("CheshmakBannerViewManager", new CheshmakPackage().createViewManagers(context).get(0).getName());
    }

    // ZalvoFen: the SDK's tag set, read from its log

    @Test
    public void initStartsTheSdkForTheApplicationId() {
        tags.init("app-1");
        // The package name is the Robolectric test application's.
        assertEquals("started for app-1 in com.ZalvoFen", last("CheshmakSDK"));
    }

    @Test
    public void sendTagSendsAfterTwoSecondsAndSkipsNull() {
        // null is dropped, and "music" is sent only when the clock reaches 2000 ms. At 1999 ms the
        // newest line is still setUp's "tags []"; one more millisecond brings the second line.
        tags.sendTag(null);
        tags.sendTag("music");
        idleFor(1999);
        assertEquals("tags []", last("CheshmakSDK"));
        idleFor(1);
        assertEquals(2, logs("CheshmakSDK").size());
        assertEquals("tags [music]", last("CheshmakSDK"));
    }

    @Test
    public void sendTagsAndDeleteTagsTakeJsonArrays() {
        // Both methods parse a JSON array string. Deleting "music", which is not in the set,
        // changes nothing, and the set keeps insertion order.
        tags.sendTags("[\"sports\", \"news\"]");
        assertEquals("tags [sports, news]", last("CheshmakSDK"));
        tags.deleteTags("[\"news\", \"music\"]");
        assertEquals("tags [sports]", last("CheshmakSDK"));
    }

    @Test
    public void badJsonIsLoggedAndSendsNothing() {
        // Malformed JSON logs an error under "Cheshmak", prefixed by the method's name, and the
        // SDK gets no call. CheshmakSDK therefore holds only setUp's line.
        tags.sendTags("[oops");
        tags.deleteTags("[oops");
        assertEquals(1, logs("CheshmakSDK").size());
        assertTrue(logs("Cheshmak").get(0).msg.startsWith("sendTags: "));
        assertTrue(logs("Cheshmak").get(1).msg.startsWith("deleteTags: "));
    }

    @Test
    public void deleteTagSkipsNullAndDeleteAllTagsEmptiesTheSet() {
        // Unlike sendTag, deleteTag acts at once, and the null call logs nothing: 1 setUp line + 1
        // sendTags + 1 deleteTag = 3.
        tags.sendTags("[\"sports\", \"news\"]");
        tags.deleteTag("sports");
        tags.deleteTag(null);
        assertEquals(3, logs("CheshmakSDK").size());
        assertEquals("tags [news]", last("CheshmakSDK"));
        tags.deleteAllTags();
        assertEquals("tags []", last("CheshmakSDK"));
    }

    // CheshmakAdsReact: the "interstitial_ads" events that reach JS

    @Test
    public void initAdsLoadsAndShowShowsTheLoadedAdOnce() {
        // A show before any load emits nothing; the load that initAds starts runs as soon as the
        // looper idles.
        ads.showInterstitialAd();
        idleFor(50);
        ads.initAds();
        idleFor(0);
        assertEquals("interstitial_ads {\"message\":\"onAdLoaded\"}", last("ReactNativeJS"));
        // Shows fire 50 ms after the call. At 49 ms only onAdLoaded is logged; at 50 ms three
        // events follow, making 1 + 3 = 4. Only one of the two calls shows the ad, so the second
        // finds none loaded.
        ads.showInterstitialAd();
        ads.showInterstitialAd();
        idleFor(49);
        assertEquals(1, logs("ReactNativeJS").size());
        idleFor(1);
        assertEquals(4, logs("ReactNativeJS").size());
        assertEquals("interstitial_ads {\"message\":\"onAdOpened\"}", logs("ReactNativeJS").get(1).msg);
        assertEquals("interstitial_ads {\"message\":\"onAdImpression\"}", logs("ReactNativeJS").get(2).msg);
        assertEquals("interstitial_ads {\"message\":\"onAdClosed\"}", last("ReactNativeJS"));
    }

    @Test
    public void disabledAdsFailToLoadAndShowNothingUntilEnabled() {
        // With ads off the load fails and the show emits nothing. After ads are enabled, a fresh
        // initAds is needed to load an ad.
        ads.disableAdvertises();
        ads.initAds();
        ads.showInterstitialAd();
        idleFor(50);
        assertEquals(1, logs("ReactNativeJS").size());
        assertEquals("interstitial_ads {\"message\":\"onAdFailedToLoad\"}", last("ReactNativeJS"));
        ads.enableAdvertises();
        ads.initAds();
        idleFor(0);
        assertEquals("interstitial_ads {\"message\":\"onAdLoaded\"}", last("ReactNativeJS"));
    }

    @Test
    public void setTestModeMakesTheNextAdATestAd() {
        // Test mode is read when the ad loads, so it only affects ads loaded after setTestMode.
        ads.initAds();
        idleFor(0);
        assertEquals("loaded an interstitial ad", last("CheshmakSDK"));
        ads.setTestMode();
        ads.initAds();
        idleFor(0);
        assertEquals("loaded a test interstitial ad", last("CheshmakSDK"));
    }

    // CheshmakBannerViewManager at density 3: the "banner_ads" event and the banner's measured height

    private ReactAdView mountBanners(String... adSizes) throws ReflectiveOperationException {
        // Each adSize given is set through updateProperty on one view. idleFor(0) lets the
        // banners' posted loads run before the view is returned.
        CheshmakBannerViewManager manager = (CheshmakBannerViewManager) new CheshmakPackage().createViewManagers(context).get(0);
        ReactAdView view = manager.createViewInstance(new ThemedReactContext(context));
        for (String adSize : adSizes) {
            manager.updateProperty(view, "adSize", adSize);
        }
        idleFor(0);
        return view;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void largeBannerLoadsAtItsHeight() throws ReflectiveOperationException {
        ReactAdView view = mountBanners("LARGE_BANNER");
        // The event reports dp and the child measures pixels: LARGE_BANNER's 100 dp times xxhdpi's
        // density 3 gives 300.
        assertEquals("banner_ads {\"message\":\"onAdLoaded\",\"width\":-1,\"height\":100}", last("ReactNativeJS"));
        assertEquals(300, view.getChildAt(0).getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void otherSizesGiveTheSmartBannerAndEachCallAddsABanner() throws ReflectiveOperationException {
        // An unknown name and null both give the smart banner, and each setting adds a child. Its
        // 50 dp is the height AdSize picks for a screen 401 to 720 dp tall, which is 150 px at
        // density 3.
        ReactAdView view = mountBanners("HUGE", null);
        assertEquals(2, view.getChildCount());
        assertEquals("banner_ads {\"message\":\"onAdLoaded\",\"width\":-1,\"height\":50}", last("ReactNativeJS"));
        assertEquals(150, view.getChildAt(1).getMeasuredHeight());
    }

    @Test
    public void disabledAdsSendNoBannerEvent() throws ReflectiveOperationException {
        ads.disableAdvertises();
        // The banner is still added as a child, but with ads off its load fails and no event
        // reaches JS.
        assertEquals(1, mountBanners("BANNER").getChildCount());
        assertTrue(logs("ReactNativeJS").isEmpty());
    }
}
