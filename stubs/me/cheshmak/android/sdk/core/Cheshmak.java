// Stand-in for the Cheshmak push-tag SDK: keeps the device's tags and ads on/off, and logs what it would send.
package me.cheshmak.android.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds static state: an ordered tag set logged whole after each tag call, and an ads switch, on
 * by default; call with before initTracker.
 */
public class Cheshmak {
    public static final String TAG = "CheshmakSDK";
    private static final Set<String> tags = new LinkedHashSet<>();
    private static Context context;
    private static String applicationId;
    private static boolean advertisesEnabled = true;

    public static void with(Context appContext) {
        context = appContext;
    }

    public static void initTracker(String appId) {
        applicationId = appId;
        Log.i(TAG, "started for " + applicationId + " in " + context.getPackageName());
    }

    public static void sendTag(String tag) {
        tags.add(tag);
        sendTagSet();
    }

    public static void sendTags(List<String> newTags) {
        tags.addAll(newTags);
        sendTagSet();
    }

    public static void deleteTag(String tag) {
        tags.remove(tag);
        sendTagSet();
    }

    public static void deleteTags(List<String> oldTags) {
        tags.removeAll(oldTags);
        sendTagSet();
    }

    public static void deleteAllTags() {
        tags.clear();
        sendTagSet();
    }

    private static void sendTagSet() {
        Log.i(TAG, "tags " + tags);
    }

    public static void disableAdvertises() {
        advertisesEnabled = false;
    }

    public static void enableAdvertises() {
        advertisesEnabled = true;
    }

    public static boolean isAdvertisesEnabled() {
        return advertisesEnabled;
    }
}
