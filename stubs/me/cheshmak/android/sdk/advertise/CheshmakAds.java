// Stand-in for the Cheshmak ad SDK's settings: test mode.
package me.cheshmak.android.sdk.advertise;

public class CheshmakAds {
    static boolean testMode;

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
