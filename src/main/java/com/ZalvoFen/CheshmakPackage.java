/*
 * Hands React Native the bridge's two native modules and its one view manager, all built fresh on
 * each call. Both modules get the same application context.
 */
package com.ZalvoFen;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What an app adds in MainApplication's getPackages() to load the modules "ZalvoFen" and
 * "CheshmakAdsReact" and the view "CheshmakBannerViewManager".
 */
public class CheshmakPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The order is relied on: CheshmakPackageTest casts element 0 to CheshmakModule and
        // element 1 to CheshmakAdsModule.
        return Arrays.<NativeModule>asList(new CheshmakModule(reactContext), new CheshmakAdsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new CheshmakBannerViewManager());
    }
}
