// Stand-in for the analytics SDK's MobclickAgent: the analytics service can't be had here. Events
// are only counted locally in SharedPreferences; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Adds one to the count kept for eventId. */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("mobclick_events", Context.MODE_PRIVATE);
        prefs.edit().putInt(eventId, prefs.getInt(eventId, 0) + 1).commit();
        if (debug) {
            Log.d("MobclickAgent", eventId + " " + attributes);
        }
    }
}
