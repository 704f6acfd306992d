/*
 * Bridges the core Cheshmak tracker to JavaScript. init binds the SDK to the application context
 * and starts tracking for an application id, and the other methods add or remove user tags. The
 * multi-tag calls parse a JSON array string into a list before delegating. sendTag instead defers
 * its call to the main thread.
 */
package com.ZalvoFen;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;

import me.cheshmak.android.sdk.core.Cheshmak;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JS module "ZalvoFen". Tag lists arrive as JSON array strings, not as JS arrays.
 */
public class CheshmakModule extends ReactContextBaseJavaModule {

    public CheshmakModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        return "ZalvoFen";
    }


    @ReactMethod
    public void init(String applicationId) {
        Cheshmak.with(getReactApplicationContext());
        Cheshmak.initTracker(applicationId);
    }

    @ReactMethod
    public void sendTag(String tag) {
        Log.d("Cheshmak", "send single tag: " + tag);
        Handler handler = new Handler(Looper.getMainLooper());
        // The single-tag send runs 2000 ms later on the main looper rather than immediately. The
        // null check happens only when it runs, and any exception is only logged.
        int delay = 2000;
        Runnable myRunnable = new Runnable() {
            public void run() {
                try {
                    if (tag != null) {
                        Cheshmak.sendTag(tag);
                    }

                } catch (Exception e) {
                    Log.e("Cheshmak", e.toString());
                }
            }
        };
        handler.postDelayed(myRunnable, delay);
    }

    @ReactMethod
    public void sendTags(String tags) {
        // A null string skips the whole call without logging.
        if (tags != null)
            try {
                // For example, '["vip","ios"]' yields the list [vip, ios] and '[]' sends an empty
                // list. Malformed JSON throws JSONException, so nothing is sent and only an error
                // is logged.
                JSONArray jsonArray = new JSONArray(tags);
                Log.d("Cheshmak", "sendTags JSONObject: " + jsonArray.toString());
                ArrayList<String> tagList = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++)
                    tagList.add(jsonArray.getString(i));
                Cheshmak.sendTags(tagList);
            } catch (JSONException e) {
                Log.e("Cheshmak", "sendTags: " + e.toString());
            }

    }

    @ReactMethod
    public void deleteTag(String tag) {
        // Unlike sendTag, this runs at once on the calling thread with no delay.
        if (tag != null)
            Cheshmak.deleteTag(tag);
    }


    @ReactMethod
    public void deleteTags(String tags) {
        if (tags != null)
            try {
                // Parses the same way as sendTags: each array element becomes one entry through
                // getString, and a parse failure deletes nothing.
                JSONArray jsonArray = new JSONArray(tags);
                Log.d("Cheshmak", "deleteTags JSONObject: " + jsonArray.toString());
                ArrayList<String> tagList = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++)
                    tagList.add(jsonArray.getString(i));
                Cheshmak.deleteTags(tagList);
            } catch (JSONException e) {
                Log.e("Cheshmak", "deleteTags: " + e.toString());
            }
    }

    @ReactMethod
    public void deleteAllTags() {
        Cheshmak.deleteAllTags();
    }

}
