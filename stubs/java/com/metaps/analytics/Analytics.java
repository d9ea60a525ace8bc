// Small working replacement for Metaps Analytics: sessions and events are logged, not sent.
package com.metaps.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Writes session starts, stops and events to the log only.
 */
public final class Analytics {
    private static final String TAG = "MetapsAnalytics";

    public static void start(Activity activity) {
        Log.i(TAG, "start " + activity.getLocalClassName());
    }

    public static void stop(Activity activity) {
        Log.i(TAG, "stop " + activity.getLocalClassName());
    }

    public static void trackEvent(String category, String name) {
        Log.i(TAG, "event " + category + " " + name);
    }

    public static void trackEvent(String category, String name, int value) {
        Log.i(TAG, "event " + category + " " + name + " " + value);
    }
}
