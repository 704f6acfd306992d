// Stand-in for React Native's WritableMap: a map that reaches JS as a JSON object.
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public class WritableMap extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(this).toString();
    }
}
