// Stand-in for Firebase Analytics: its servers can't be reached here, so each logged event, with
// its name and every parameter, is written to the Android log under the tag "FirebaseAnalytics"
// as "logEvent <name> {<key>=<value>, ...}", keys in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> sorted = new TreeMap<>();
        for (String key : params.keySet()) {
            sorted.put(key, params.get(key));
        }
        Log.i(TAG, "logEvent " + name + " " + sorted);
    }
}
