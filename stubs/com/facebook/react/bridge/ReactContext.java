// Stand-in for React Native's ReactContext. With no JS engine here, each call on a JS module is
// logged under "ReactNativeJS" as its arguments, e.g. an event's name and JSON body.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    // Logs only the first two arguments; React Native sends the call to JS.
                    Log.i("ReactNativeJS", args[0] + " " + args[1]);
                    return null;
                }));
    }
}
