// Stand-in for com.xckj.stat.sdk.agent.StatAgent (an analytics SDK, not served by Maven): writes each
// event and page view to the log instead of sending it.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    private static final String TAG = "StatAgent";
    private static String page;

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onPageStart(String pageName) {
        page = pageName;
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end " + page);
        page = null;
    }

    public static void reportVisible() {
        Log.d(TAG, "visible " + page);
    }

    public static void reportPage(String pageName) {
        Log.d(TAG, "page " + pageName);
    }
}
